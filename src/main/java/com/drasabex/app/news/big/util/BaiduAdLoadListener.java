/*
 * Receives results of a Baidu native express ad request and feeds loaded ads into the shared
 * static list on HomeActivityDzKb; failure and no-ad callbacks only log, and the video and
 * landing-page callbacks do nothing.
 */
package com.drasabex.app.news.big.util;

import android.util.Log;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.drasabex.app.news.big.ui.bean.DzKbMessageWrap;
import com.drasabex.app.news.big.ui.home.HomeActivityDzKb;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度原生广告加载监听器
 */
public final class BaiduAdLoadListener implements BaiduNativeManager.ExpressAdListener {
    
    /**
     * 广告加载失败
     */
    @Override
    public final void onNativeFail(int errorCode, String message, ExpressResponse response) {
        Log.e("", "onNativeFail: ");
    }
    
    /**
     * 广告加载成功，首次加载时发送通知
     */
    @Override
    public final void onNativeLoad(List list) {
        // A null or empty result is ignored, so the list and firstLoad stay unchanged.
        if (list != null && !list.isEmpty()) {
            ArrayList ads = HomeActivityDzKb.bdExpressAds;
            ads.addAll(list);
            Log.e("ADNumber", "BAIDU_Number:" + ads.size());
            // firstLoad gates the EventBus post so message 1557 goes out once, on the first
            // non-empty load; later loads only append.
            if (HomeActivityDzKb.firstLoad) {
                HomeActivityDzKb.firstLoad = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(DzKbMessageWrap.getInstance(1557));
            }
        }
    }

    @Override
    public final void onNoAd(int errorCode, String message, ExpressResponse response) {
        Log.e("", "onNativeFail: ");
    }

    @Override
    public final void onVideoDownloadSuccess() {

    }

    @Override
    public final void onVideoDownloadFailed() {

    }

    @Override
    public final void onLpClosed() {

    }
}
