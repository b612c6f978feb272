/*
 * Asks loadExpressAds for the ad place in the bottom-ad config and suspends until the SDK answers.
 */
package com.drasabex.app.news.infostream.model.loader

import android.app.Activity
import com.baidu.mobads.sdk.api.ExpressResponse
import config.BottomAdConfig

/** Loads the express ad shown under the video page's player; no ads, or a failure, give an empty list. */
class BottomAdLoader(private val activity: Activity, private val config: BottomAdConfig) {
    suspend fun loadBottomAds(): List<ExpressResponse> = loadExpressAds(activity, config.adPlaceId)
}
