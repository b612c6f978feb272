/*
 * Creates a new NativeCPUManager on every load call and asks it for one page of the channel.
 * Callers tell a failure from an empty page only by the list being null or empty.
 */
package com.drasabex.app.news.infostream.model.loader

import android.content.Context
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.infostream.app.config.ServerConfig

/**
 * Loads pages of a channel from the Baidu content feed (the app's Baidu app id from the config).
 * The answer comes on the main thread: the page's items, or null when the load failed.
 */
class FeedLoader(private val context: Context, private val config: ServerConfig) {

    fun load(channelId: Int, page: Int, callback: (List<IBasicCPUData>?) -> Unit) {
        val manager = NativeCPUManager(context, config.app_sid.baidu, object : NativeCPUManager.CPUAdListener {
            override fun onAdLoaded(list: List<IBasicCPUData>?) {
                // A null list from the SDK becomes empty, so null reaches the callback only on an
                // error.
                callback(list ?: emptyList())
            }

            override fun onAdError(message: String?, code: Int) {
                callback(null)
            }

            // The remaining callbacks are left empty, so dislike, landing-page and video-download
            // events are ignored.
            override fun onDisLikeAdClick(position: Int, reason: String?) {
            }

            override fun onExitLp() {
            }

            override fun onVideoDownloadSuccess() {
            }

            override fun onVideoDownloadFailed() {
            }

            override fun onLpCustomEventCallBack(
                params: HashMap<String, Any>?,
                listener: NativeCPUManager.DataPostBackListener?
            ) {
            }
        })
        // Each page holds PAGE_SIZE items, that is 10; the size is set before loadAd so the
        // request uses it.
        manager.setPageSize(PAGE_SIZE)
        manager.loadAd(page, channelId, false)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
