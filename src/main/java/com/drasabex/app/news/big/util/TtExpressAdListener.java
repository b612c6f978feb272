/*
 * The Pangle load callback: successful loads grow HomeActivityDzKb.ttExpressAds, and errors are
 * only logged, leaving the pool unchanged.
 */
package com.drasabex.app.news.big.util;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drasabex.app.news.big.ui.home.HomeActivityDzKb;

import java.util.List;

/** Adds loaded Pangle express ads to the shared pool the feeds insert from. */
public final class TtExpressAdListener implements TTAdNative.NativeExpressAdListener {
    @Override
    public void onError(int code, String message) {
        Log.e("TtExpressAdListener", "onError: " + code + " " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null list is ignored, and ads are appended without a duplicate check.
        if (ads != null) HomeActivityDzKb.ttExpressAds.addAll(ads);
    }
}
