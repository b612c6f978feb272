/*
 * Loads one Baidu feed ad for an activity unless audit mode is on, with the placement chosen by
 * channel; the load goes through loadExpressAd with a BaiduAdLoadListener.
 */
package com.drasabex.app.news.big.util

import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.RequestParameters
import com.drasabex.app.news.infostream.app.config.AppConfig
class BaiduFeedAdLoader {
     /**
      * Replaced on every loadAd call that passes the audit check.
      */
     var nativeManager: BaiduNativeManager? = null

    fun loadAd(context: Activity) {
        // In audit mode nothing loads and no manager is created.
        if (AppConfig.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)) {
            return
        }
        val channel= com.drasabex.app.news.infostream.business.helper.ChannelHelper.getChannel()

        var posId = "YOUR_FEED_AD_ID_1"
        // The vivo branch maps to the same id as the initial value, which unlisted channels also
        // keep.
        when (channel) {
            "huawei", "huaweiads", "toutiao", "honorads", "baidu", "honor" -> posId = "YOUR_FEED_AD_ID_2"
            "xiaomi" -> posId = "YOUR_FEED_AD_ID_3"
            "xiaomiads" -> posId = "YOUR_FEED_AD_ID_4"
            "oppo" -> posId = "YOUR_FEED_AD_ID_5"
            "oppoads" -> posId = "YOUR_FEED_AD_ID_6"
            "vivo" -> posId = "YOUR_FEED_AD_ID_1"
            "vivoads" -> posId = "YOUR_FEED_AD_ID_7"
        }

        this.nativeManager = BaiduNativeManager(context, posId)

        /**
         * requestParameters 携带广告请求的参数
         */
        val requestParameters = RequestParameters.Builder()
            .downloadAppConfirmPolicy(2)
            .build()

        // 构建listener
        val baiduAdLoadListener = BaiduAdLoadListener()

        // Uses download-confirmation policy 2.
        this.nativeManager?.loadExpressAd(requestParameters, baiduAdLoadListener)
    }

}
