/*
 * Handles Baidu native express ad callbacks the same way as BaiduAdLoadListener: loaded ads are
 * appended to HomeActivityDzKb.bdExpressAds, the new size is logged, and the first successful load
 * triggers an EventBus message; failures only write a log line.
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
 * 百度原生模板广告加载监听器
 */
public final class BaiduExpressAdListener implements BaiduNativeManager.ExpressAdListener {
    
    /**
     * 广告加载失败
     */
    @Override
    public final void onNativeFail(int errorCode, String message, ExpressResponse response) {
        Log.e("", "onNativeFail: ");
    }
    
    /**
     * 广告加载成功，加入首页的广告列表
     */
    @Override
    public final void onNativeLoad(List list) {
        if (list != null && !list.isEmpty()) {
            // The list is static state on HomeActivityDzKb, so ads accumulate across requests; a
            // load of 3 after an earlier 2 logs BAIDU_Number:5.
            ArrayList ads = HomeActivityDzKb.bdExpressAds;
            ads.addAll(list);
            Log.e("ADNumber", "BAIDU_Number:" + ads.size());
            // firstLoad is shared with BaiduAdLoadListener: whichever load finishes first clears it
            // and posts the first-load message.
            if (HomeActivityDzKb.firstLoad) {
                HomeActivityDzKb.firstLoad = false;
                org.greenrobot.eventbus.EventBus.getDefault().post(DzKbMessageWrap.getInstance(1557));
            }
        }
    }

    @Override
    public final void onNoAd(int errorCode, String message, ExpressResponse response) {
        // A no-fill response logs the same text as onNativeFail, so the two cases cannot be told
        // apart in the log.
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
