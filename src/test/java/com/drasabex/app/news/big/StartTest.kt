/*
 * Checks the first launch of TabActivity: the consent dialog, the main page after agreeing, and
 * leaving the app by pressing back twice.
 */
package com.drasabex.app.news.big

import android.os.Looper
import java.time.Duration
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.drasabex.app.news.infostream.app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Builds and resumes TabActivity, then lets posted work run so that any consent dialog is
     * already showing.
     */
    private fun start() = Robolectric.buildActivity(TabActivity::class.java).setup().also { idle() }

    /**
     * Six rounds, each advancing the main looper by 100 ms of clock time (600 ms in all) and
     * sleeping 50 ms so background threads can post.
     */
    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    /**
     * Null when no dialog has been shown, which is how a skipped consent shows up.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun firstStartShowsConsentAndAgreeShowsMainPage() {
        val activity = start().get()
        val dialog = dialog()!!
        assertTrue(dialog.isShowing)
        // The agree button lives in the dialog's own window, so it is looked up from the dialog's
        // decor view.
        dialog.window!!.decorView.click(R.id.agree)
        assertFalse(dialog.isShowing)
        assertTrue(AppConfig.instance().getBoolean("agree", false))
        assertTrue(activity.findViewById<View>(R.id.iv_search).isShown)
        assertTrue(activity.findViewById<View>(R.id.iv_title_bg).isShown)
        val wrap = activity.supportFragmentManager.fragments.first { it is WrapMainFragment }
        // No child page sits on the wrapper fragment's back stack, so its first page is the one
        // shown.
        assertEquals(0, wrap.childFragmentManager.backStackEntryCount)
    }

    @Test
    fun storedConsentSkipsDialog() {
        AppConfig.instance().put("agree", true)
        start()
        assertNull(dialog())
    }

    @Test
    fun twoBackPressesWithinTwoSecondsExit() {
        AppConfig.instance().put("agree", true)
        val activity = start().get()
        // The first press only shows the toast. The second comes straight after, inside the
        // two-second window, and finishes the activity.
        activity.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
