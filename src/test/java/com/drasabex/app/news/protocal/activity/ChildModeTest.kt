/*
 * Runs the child-mode screens under Robolectric along the user's paths: turning the mode on from
 * settings with a password typed twice, a mismatched confirmation, a restart while the mode is on,
 * quitting, the time-out screen and the forgotten-password reset. Each next screen is built from
 * the Intent the previous one started, so the tests follow the app's own hand-offs from screen to
 * screen. ChildModeManager holds the shared state. Tests save a password or timeout into it to set
 * a scene, then read isChildMode back to check the result.
 */
package com.drasabex.app.news.protocal.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import childmode.ChildModeManager
import com.drasabex.app.news.big.SettingActivity
import com.drasabex.app.news.big.TabActivity
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.ui.view.CustomWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChildModeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = ChildModeManager.getInstance()

    /**
     * setup() runs create, start and resume, so the views and click listeners exist before a test
     * types into the screen.
     */
    private fun passwordScreen(intent: Intent) =
        Robolectric.buildActivity(ChildPasswordActivity::class.java, intent).setup().get()

    /**
     * The "state" extra picks the screen's job. The forgotten-password test passes "quit", and the
     * portal's time-out intent carries "timeOut".
     */
    private fun passwordScreen(state: String) =
        passwordScreen(Intent(app, ChildPasswordActivity::class.java).putExtra("state", state))

    private fun Activity.enter(password: String) {
        findViewById<EditText>(R.id.mn_pwd).setText(password)
        findViewById<TextView>(R.id.tv_confirm).performClick()
        // The confirm click's effects (toasts, starting or finishing screens) may be posted to the
        // main looper, so the looper is idled before any assert.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call uses up one start and gives
     * null once none is left.
     */
    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    @Test
    fun fromSettingsSettingThePasswordTwiceTurnsChildModeOnAndOpensThePortal() {
        AppConfig.getInstance().putBoolean("agree", true)
        // Kept so the last assert can check that turning child mode on finishes TabActivity.
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.viewChild).performClick()
        val tip = Robolectric.buildActivity(ChildTipActivity::class.java, settings.started()).setup().get()
        tip.findViewById<TextView>(R.id.tv_confirm_tip).performClick()
        val screen = passwordScreen(tip.started()!!)
        screen.enter("1234")
        // One entry only moves the screen to its confirmation title; the mode stays off until the
        // same password comes again.
        assertEquals("确认密码", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        assertFalse(manager.isChildMode(app))
        screen.enter("1234")

        assertTrue(manager.isChildMode(app))
        assertTrue(screen.isFinishing)
        val portalIntent = screen.started()!!
        assertEquals(ChildModeActivity::class.java.name, portalIntent.component!!.className)
        val portal = Robolectric.buildActivity(ChildModeActivity::class.java, portalIntent).setup().get()
        // The portal puts its web view first in this container, and the shadow records the last
        // URL loaded into it.
        val webView = portal.findViewById<ViewGroup>(R.id.fl_web_view_container).getChildAt(0) as CustomWebView
        assertEquals("https://app.example/youngsters-mode-video/index.html#/", shadowOf(webView).lastLoadedUrl)
        assertTrue(tab.isFinishing)
    }

    @Test
    fun aMismatchedConfirmationDoesNotTurnChildModeOn() {
        // Without a "state" extra the screen still runs set-then-confirm, so two different entries
        // count as a mismatch.
        val screen = passwordScreen(Intent(app, ChildPasswordActivity::class.java))
        screen.enter("1234")
        screen.enter("5678")
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(manager.isChildMode(app))
        assertNull(screen.started())
    }

    @Test
    fun aRestartInChildModeLandsInThePortal() {
        AppConfig.getInstance().putBoolean("agree", true)
        // Saving a password alone turns child mode on, so TabActivity's start-up must hand off to
        // the portal and finish.
        manager.savePassword(app, "1234")
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        assertEquals(ChildModeActivity::class.java.name, tab.started()!!.component!!.className)
        assertTrue(tab.isFinishing)
    }

    @Test
    fun quittingNeedsTheRightPassword() {
        manager.savePassword(app, "1234")
        val portal = Robolectric.buildActivity(ChildModeActivity::class.java).setup().get()
        portal.findViewById<TextView>(R.id.tv_exit_child_mode).performClick()
        val screen = passwordScreen(portal.started()!!)

        screen.enter("0000")
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast())
        assertTrue(manager.isChildMode(app))

        // The right password turns the mode off, finishes the portal and starts TabActivity again.
        screen.enter("1234")
        assertFalse(manager.isChildMode(app))
        assertTrue(portal.isFinishing)
        assertEquals(TabActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTimeOutScreenAppearsAtTheLimitAndThePasswordContinues() {
        manager.savePassword(app, "1234")
        manager.setTimeout(app, 40)
        val controller = Robolectric.buildActivity(ChildModeActivity::class.java).setup()
        // The looper's clock moves 41 minutes, past the timeout of 40 set above. The pause and
        // resume then run the portal's lifecycle callbacks after that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(41))
        controller.pause().resume()

        val portal = controller.get()
        assertTrue(portal.isFinishing)
        val timeOut = portal.started()!!
        assertEquals("timeOut", timeOut.getStringExtra("state"))
        val screen = passwordScreen(timeOut)
        screen.enter("1234")
        // In the time-out state the right password goes on to a screen with state "available".
        assertEquals("available", screen.started()!!.getStringExtra("state"))
    }

    @Test
    fun aForgottenPasswordResetsChildModeAndRestarts() {
        manager.savePassword(app, "1234")
        val screen = passwordScreen("quit")
        screen.findViewById<TextView>(R.id.tv_forget_pwd).performClick()
        val forgot = Robolectric.buildActivity(ChildForgotPwdActivity::class.java, screen.started()).setup().get()
        forgot.findViewById<TextView>(R.id.tv_confirm).performClick()
        // The looper is idled as in enter, so the confirm click's posted work has run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.isChildMode(app))
        assertEquals(TabActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
