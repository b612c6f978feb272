/*
 * Lets a Baidu or Pangle express ad sit in the same IBasicCPUData list as content items. Every
 * content getter returns an empty, null or zero value. The adapter tells ad rows apart by this
 * type and reads the Baidu response through the Kotlin property mBdNativeExpressAd.
 */
package com.drasabex.app.news.big.ui.bean;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/** A feed row holding a Baidu ("ad") or Pangle ("TTAd") express ad between the content items. */
public class DzKbTTAdData implements IBasicCPUData {
    private ExpressResponse mBdNativeExpressAd;
    private TTNativeExpressAd mTtNativeExpressAd;

    public ExpressResponse getMBdNativeExpressAd() { return mBdNativeExpressAd; }
    public void setMBdNativeExpressAd(ExpressResponse ad) { mBdNativeExpressAd = ad; }
    public TTNativeExpressAd getMTtNativeExpressAd() { return mTtNativeExpressAd; }
    public void setMTtNativeExpressAd(TTNativeExpressAd ad) { mTtNativeExpressAd = ad; }

    /**
     * "ad" whenever a Baidu response is set, even if a Pangle ad is also set. With neither set,
     * the result is "TTAd".
     */
    @Override public String getType() { return mBdNativeExpressAd != null ? "ad" : "TTAd"; }
    /**
     * Empty rather than null, as the adapter assigns the title straight to a TextView.
     */
    @Override public String getTitle() { return ""; }
    @Override public String getContentClickUrl() { return null; }
    @Override public String getVUrl() { return null; }
    @Override public List<String> getImageUrls() { return null; }
    @Override public List<String> getSmallImageUrls() { return null; }
    @Override public String getIconUrl() { return null; }
    @Override public String getAuthor() { return null; }
    @Override public String getUpdateTime() { return null; }
    /**
     * Ads report zero play counts and zero duration.
     */
    @Override public int getPlayCounts() { return 0; }
    @Override public int getDuration() { return 0; }
    @Override public String getThumbUrl() { return null; }
}
