/*
 * Lets one optional listener follow the player's states. Each override runs the standard player's
 * own handling first and only then notifies, so the listener hears of a state after the player has
 * processed it.
 */
package com.drasabex.app.news.infostream.ui.view.video

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The Jiaozi standard player, telling a listener when playback starts, pauses, fails or ends.
 */
class StateListeningJzvdStd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JzvdStd(context, attrs) {

    interface VideoStateListener {
        fun onCompletion()
        fun onError()
        fun onPaused()
        fun onPlaying()
    }

    private var listener: VideoStateListener? = null

    /**
     * A new listener replaces the old one, and passing null stops notifications.
     */
    fun setVideoStateChangeListener(listener: VideoStateListener?) {
        this.listener = listener
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        listener?.onPlaying()
    }

    override fun onStatePause() {
        super.onStatePause()
        listener?.onPaused()
    }

    override fun onStateError() {
        super.onStateError()
        listener?.onError()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        listener?.onCompletion()
    }
}
