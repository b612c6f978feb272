/*
 * Drives the feed's inline Jzvd players from the visible position range. playVisibleVideo starts
 * the first wholly shown player, and updateVisibleVideos releases all videos when the current
 * player, Jzvd.CURRENT_JZVD, leaves that range or shows too little of itself. The range check uses
 * the positionInList that NewsItemProvider sets on each player.
 */
package com.drasabex.app.news.infostream.util

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd

/**
 * Plays the feed's videos in place: the first fully shown player starts when the list stops, and
 * the playing one stops once too little of it is left on screen.
 */
object VideoPlayHelper {

    @JvmStatic
    fun playVisibleVideo(recyclerView: RecyclerView, playerId: Int, first: Int, last: Int) {
        // A range such as -1..-1, which means no visible item, or one with last below first, does
        // nothing.
        if (first < 0 || last < first) return
        val rect = Rect()
        for (position in first..last) {
            val row = recyclerView.layoutManager?.findViewByPosition(position) ?: continue
            val player = row.findViewById<Jzvd>(playerId) ?: continue
            // A player counts as fully shown when its visible part is as tall as the player.
            if (player.getLocalVisibleRect(rect) && rect.height() == player.height) {
                if (player !== Jzvd.CURRENT_JZVD || player.state != Jzvd.STATE_PLAYING) {
                    player.startVideo()
                }
                return
            }
        }
    }

    @JvmStatic
    fun updateVisibleVideos(first: Int, last: Int, minVisibleRatio: Float) {
        val player = Jzvd.CURRENT_JZVD ?: return
        if (player.screen == Jzvd.SCREEN_FULLSCREEN) return
        val rect = Rect()
        val outOfRange = player.positionInList >= 0 && player.positionInList !in first..last
        // For example, with a ratio of 0.5 a 400 px player needs 200 px in view, and a zero-height
        // player counts as hidden.
        val visible = player.getLocalVisibleRect(rect) && player.height > 0 &&
            rect.height() >= player.height * minVisibleRatio
        if (outOfRange || !visible) {
            Jzvd.releaseAllVideos()
        }
    }
}
