/*
 * Tells the child-mode manager each time a subclass screen pauses or resumes, passing a monotonic
 * timestamp on resume.
 */
package com.drasabex.app.news.protocal.activity

import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import childmode.ChildModeManager

open class BaseChildModeActivity : AppCompatActivity() {
    override fun onPause() {
        ChildModeManager.getInstance().onPaused()
        super.onPause()
    }

    override fun onResume() {
        ChildModeManager.getInstance().onResumed(SystemClock.elapsedRealtime())
        super.onResume()
    }
}
