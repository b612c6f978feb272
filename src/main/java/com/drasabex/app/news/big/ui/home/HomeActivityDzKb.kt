/*
 * A process-wide object whose fields the DzKb screens and ad listeners read and write directly.
 * TtExpressAdListener appends to ttExpressAds. The pools are plain ArrayLists with no locking.
 */
package com.drasabex.app.news.big.ui.home

import com.baidu.mobads.sdk.api.ExpressResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** The DzKb screens' shared state: the express-ad pools the feeds draw from, and the current channel. */
object HomeActivityDzKb {
    @JvmField var isLoadingAds = false
    @JvmField var firstLoad = true
    /** Pools are topped up when they fall below this size. */
    @JvmField var preloadCount = 3
    /**
     * Matches the first channel_code of the default channel list in DEFAULT_CONFIG.
     */
    @JvmField var channelId = 1022
    @JvmField val bdExpressAds = ArrayList<ExpressResponse>()
    @JvmField val ttExpressAds = ArrayList<TTNativeExpressAd>()
}
