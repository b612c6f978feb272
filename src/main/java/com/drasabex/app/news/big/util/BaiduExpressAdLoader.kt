/*
 * Loads one Baidu express ad for an activity unless audit mode is on, choosing the placement id by
 * install channel.
 */
package com.drasabex.app.news.big.util

import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.RequestParameters
import com.drasabex.app.news.infostream.app.config.AppConfig
class BaiduExpressAdLoader {
    /**
     * Holds the manager created by the last loadAd; each call replaces it.
     */
    var nativeManager: BaiduNativeManager? = null

    fun loadAd(context: Activity) {
        // In audit mode nothing loads and nativeManager keeps its earlier value.
        if (AppConfig.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)) {
            return
        }
        val channel = com.drasabex.app.news.infostream.business.helper.ChannelHelper.getChannel()
        var posId = "YOUR_EXPRESS_AD_ID_1"
        // Channels not listed here keep the initial placement id.
        when (channel) {
            "huawei", "huaweiads", "toutiao", "honorads", "baidu", "honor" -> posId = "YOUR_EXPRESS_AD_ID_2"
            "xiaomi" -> posId = "YOUR_EXPRESS_AD_ID_3"
            "xiaomiads" -> posId = "YOUR_EXPRESS_AD_ID_4"
            "oppo" -> posId = "YOUR_EXPRESS_AD_ID_5"
            "oppoads" -> posId = "YOUR_EXPRESS_AD_ID_6"
            "vivoads" -> posId = "YOUR_EXPRESS_AD_ID_7"
        }

        this.nativeManager = BaiduNativeManager(context, posId)

        /**
         * requestParameters 携带广告请求的参数
         */
        val requestParameters = RequestParameters.Builder()
            .downloadAppConfirmPolicy(
                2
            )
            .build()

        // Uses download-confirmation policy 2; results go to a new BaiduExpressAdListener.
        this.nativeManager?.loadExpressAd(requestParameters, BaiduExpressAdListener())
    }
}
