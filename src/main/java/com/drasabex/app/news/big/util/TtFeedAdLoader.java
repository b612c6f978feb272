/*
 * Starts one feed ad request with the ByteDance ad SDK: init stores the activity, picks an ad slot
 * code from the app channel, sizes the slot to the screen width, and sends the request with a
 * TtExpressAdListener handling the results.
 */
package com.drasabex.app.news.big.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Feed流广告加载器
 */
public final class TtFeedAdLoader {
    
    public Activity activity;

    public final void init(Activity activity) {

        Log.e("TtFeedAdLoader", "init ");
        this.activity = activity;

        // 按渠道选择广告位
        String channelId;
        // The huawei, honor, toutiao and baidu names share the first code and any unlisted channel
        // gets the default; a null channel throws NullPointerException, since a string switch
        // hashes its value.
        switch (com.drasabex.app.news.infostream.business.helper.ChannelHelper.getChannel()) {
            case "huawei":
            case "huaweiads":
            case "honor":
            case "honorads":
            case "toutiao":
            case "baidu":
                channelId = "YOUR_CODE_ID_1";
                break;
            case "xiaomi":
                channelId = "YOUR_CODE_ID_2";
                break;
            case "xiaomiads":
                channelId = "YOUR_CODE_ID_3";
                break;
            case "oppoads":
                channelId = "YOUR_CODE_ID_4";
                break;
            case "vivo":
                channelId = "YOUR_CODE_ID_5";
                break;
            case "vivoads":
                channelId = "YOUR_CODE_ID_6";
                break;
            default:
                channelId = "YOUR_CODE_ID_7";
                break;
        }
        Context context = this.activity;
        // density converts pixels to dp, and a zero or negative value is replaced by 1 so the
        // division stays finite; for example 1080 px at density 3.0 gives 1080 / 3 + 0.5 = 360.5
        // dp.
        float density = context.getResources().getDisplayMetrics().density;
        // The image size uses raw pixels while the express size uses dp, both with height 0, and
        // up to three ads are requested in one call.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(channelId)
                .setImageAcceptedSize(this.activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, 0)
                // 宽度换算为dp
                .setExpressViewAcceptedSize(
                        context.getResources().getDisplayMetrics().widthPixels / (density <= 0 ? 1 : density) + 0.5f
                        , 0
                ).setAdCount(3)
                .build();
        // The native loader is bound to the stored activity; the request is asynchronous, so init
        // returns before any ad arrives.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
        adNative.loadNativeExpressAd(adSlot, new TtExpressAdListener());
    }
    

}
