/*
 * Turns the callback-based express-ad request into a suspend call that NativeAdLoader and
 * BottomAdLoader share. The caller suspends until the SDK reports ads, a failure or no fill, and
 * every outcome resumes it with a list.
 */
package com.drasabex.app.news.infostream.model.loader

import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import config.NativeAdConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Loads the native ads shown between the video page's related videos; no ads, or a failure, give an empty list. */
class NativeAdLoader(private val activity: Activity, private val config: NativeAdConfig) {
    suspend fun loadNativeAds(): List<ExpressResponse> = loadExpressAds(activity, config.adPlaceId)
}

/** One Baidu express-ad request for the ad place, answered as a list. */
internal suspend fun loadExpressAds(activity: Activity, adPlaceId: String): List<ExpressResponse> =
    suspendCancellableCoroutine { cont ->
        val request = RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
        // Each call creates its own manager for the ad place.
        BaiduNativeManager(activity, adPlaceId).loadExpressAd(request, object : BaiduNativeManager.ExpressAdListener {
            override fun onNativeLoad(list: List<ExpressResponse>) {
                // Resuming a finished or cancelled continuation would throw, so a late or repeated
                // SDK answer is dropped.
                if (cont.isActive) cont.resume(list)
            }

            override fun onNativeFail(errorCode: Int, message: String, response: ExpressResponse?) {
                // A failure and no fill both give an empty list, so callers cannot tell them
                // apart.
                if (cont.isActive) cont.resume(emptyList())
            }

            override fun onNoAd(errorCode: Int, message: String, response: ExpressResponse?) {
                if (cont.isActive) cont.resume(emptyList())
            }

            override fun onVideoDownloadSuccess() {}

            override fun onVideoDownloadFailed() {}

            override fun onLpClosed() {}
        })
    }
