/*
 * Checks each row that leaves the list for a Jiaozi player with the id jz_video. If that player is
 * the current one, it releases all videos.
 */
package com.drasabex.app.news.infostream.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.drasabex.app.news.infostream.R

/**
 * Stops the video that is playing in a list row when that row is scrolled off the list.
 */
class CustomRecyclerOnChildAttachStateListener : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val player = view.findViewById<Jzvd>(R.id.jz_video) ?: return
        // A fullscreen player is kept, so scrolling the list underneath does not stop its
        // playback.
        if (player === Jzvd.CURRENT_JZVD && player.screen != Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.releaseAllVideos()
        }
    }
}
