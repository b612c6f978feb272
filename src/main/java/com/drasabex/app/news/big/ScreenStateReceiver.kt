/*
 * Forwards two system broadcasts to a ScreenListener: screen-off calls onScreenOff and
 * user-present calls onUserPresent.
 */
package com.drasabex.app.news.big

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Passes screen-off and user-present (unlocked) broadcasts to its listener. */
class ScreenStateReceiver(private val listener: ScreenListener) : BroadcastReceiver() {

    interface ScreenListener {
        fun onScreenOff()

        fun onUserPresent()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action falls through the when and is ignored.
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> listener.onScreenOff()
            Intent.ACTION_USER_PRESENT -> listener.onUserPresent()
        }
    }
}
