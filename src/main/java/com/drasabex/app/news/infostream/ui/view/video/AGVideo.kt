/*
 * Maps the player's play-state changes onto listener calls. The first PLAYING of a session counts
 * as a start and later ones as resumes, until release ends the session, clears the flag and
 * reports a close. States other than playing, paused and completed are not forwarded.
 */
package com.drasabex.app.news.infostream.ui.view.video

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/** The video page's player (a dkplayer VideoView) telling its [listener] when play starts, pauses, resumes, ends and closes. */
class AGVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {

    interface AGVideoListener {
        fun onPlayStarted()
        fun onPlayPaused()
        fun onPlayResumed()
        fun onPlayCompleted()
        fun onClose()
    }

    var listener: AGVideoListener? = null
    private var started = false

    init {
        addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // For example, play, pause and play again give onPlayStarted, onPlayPaused and
                    // onPlayResumed; after release, the next play is a start again.
                    BaseVideoView.STATE_PLAYING -> if (started) listener?.onPlayResumed() else {
                        started = true
                        listener?.onPlayStarted()
                    }
                    BaseVideoView.STATE_PAUSED -> listener?.onPlayPaused()
                    BaseVideoView.STATE_PLAYBACK_COMPLETED -> listener?.onPlayCompleted()
                }
            }
        })
    }

    /** Closing the player releases it. */
    override fun release() {
        super.release()
        started = false
        // onClose fires on every release, whether or not playback ever started.
        listener?.onClose()
    }
}
