/*
 * Walks the settings screens of the other app versions and the mine page, checking that each row
 * opens the expected activity, writes the expected config value, or shows the expected dialog or
 * toast. click pairs every performClick with an idle and returns the launch that click caused, or
 * null. web additionally requires that launch to be CommonWebActivity. Cache clearing is checked
 * both to completion and while the screen is being left, with uncaughtErrors collecting anything
 * thrown. The tests share AppConfig, the application's cache directory and the default EventBus.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.drasabex.app.news.big.AboutUsActivity
import com.drasabex.app.news.big.MineFragment
import com.drasabex.app.news.big.WrapMineFragment
import com.drasabex.app.news.big.tools.FlashlightActivity
import com.drasabex.app.news.big.tools.MagnifyingGlassActivity
import com.drasabex.app.news.big.tools.TvActivity
import com.drasabex.app.news.big.webview.WebActivity
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.model.entity.MessageResetSettingTitleSizeEvent
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity
import com.drasabex.app.news.infostream.ui.activity.FavoriteActivity
import com.drasabex.app.news.infostream.ui.activity.SettingsActivity
import com.drasabex.app.news.infostream.ui.activity.SettingsAuditActivity
import com.drasabex.app.news.protocal.activity.ChildTipActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import com.drasabex.app.news.uncaughtErrors
import com.drasabex.app.news.rebuildView

/** The other versions' settings screens; each row does what it says. */
@RunWith(RobolectricTestRunner::class)
class SettingsVariantsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the oldest unread launch, or null when the click started nothing.
     */
    private fun Activity.click(id: Int): Intent? {
        findViewById<View>(id).performClick(); idle()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Hosts the fragment in a plain activity; commitNow followed by idle leaves it attached with
     * its posted setup done.
     */
    private fun host(fragment: Fragment) = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow(); idle()
    }

    /**
     * Presses the positive button of the most recent AlertDialog. This is the cache clear
     * confirmation in every call.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Asserts that the row opens CommonWebActivity and returns the launch, so its extras can be
     * checked.
     */
    private fun Activity.web(id: Int) = click(id)!!.also { assertEquals(CommonWebActivity::class.java.name, it.component!!.className) }

    @Test
    fun settingsActivityRowsAndItsRealCacheClear() {
        // The file is kept in a variable, so its deletion can be checked after the clear.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "page.bin").apply { writeBytes(ByteArray(5000)) }
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.tv_cache_size).text.endsWith("KB"))
        assertEquals("agreement", screen.web(R.id.user_agreement_view).getStringExtra("type"))
        assertEquals("privacy", screen.web(R.id.privacy_policy_view).getStringExtra("type"))
        // The feedback URL must carry the platform and version name as query parameters.
        assertTrue(screen.web(R.id.rl_feed_back).getStringExtra("url")!!.contains("?platform=android&versionName=1.0"))
        val switch = screen.findViewById<Switch>(R.id.persion_recommend_switch)
        (switch.parent as View).performClick()
        // Clicking the row around the switch toggles it just as clicking the switch does.
        assertFalse(switch.isChecked)
        assertFalse(AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", true))
        screen.click(R.id.cl_do_upgrade_version)
        assertEquals("当前版本已是最新", ShadowToast.getTextOfLatestToast())
        screen.click(R.id.fontsize)
        // The font size dialog is recognised by its radio group.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rg_radio))

        val qq = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "加入QQ群", View.FIND_VIEWS_WITH_TEXT) }
        (qq[0].parent as View).performClick(); idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Confirming the QQ dialog launches an intent whose data begins with the QQ scheme.
        assertTrue(shadowOf(screen).nextStartedActivity.dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr"))

        screen.click(R.id.rl_do_clear_cache)
        confirm()
        // This screen's clear does not finish within a fixed delay. The loop polls for up to five
        // real seconds, sleeping 50 ms and advancing the looper 50 ms each round, until the toast
        // appears.
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getTextOfLatestToast() != "清理完成" && System.currentTimeMillis() < end) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
        assertFalse(cached.exists())
        assertEquals("0K", screen.findViewById<TextView>(R.id.tv_cache_size).text.toString())
    }

    @Test
    fun auditAndTqkxSettingsRows() {
        File(RuntimeEnvironment.getApplication().cacheDir, "page.bin").writeBytes(ByteArray(5000))
        val audit = Robolectric.buildActivity(SettingsAuditActivity::class.java).setup().get()
        idle()
        assertEquals("agreement", audit.web(R.id.user_agreement_view).getStringExtra("type"))
        assertEquals("意见反馈", audit.web(R.id.rl_feed_back).getStringExtra("title"))
        // The child mode row opens ChildTipActivity directly.
        assertEquals(ChildTipActivity::class.java.name, audit.click(R.id.rl_child_mode)!!.component!!.className)
        audit.click(R.id.persion_recommend_switch)
        assertFalse(audit.findViewById<Switch>(R.id.persion_recommend_switch).isChecked)
        assertFalse(AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", true))
        audit.click(R.id.rl_do_clear_cache)
        confirm()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
        assertEquals("0K", audit.findViewById<TextView>(R.id.tv_cache_size).text.toString())
        audit.click(R.id.iv_title_back)
        // The back icon finishes the audit settings screen.
        assertTrue(audit.isFinishing)

        val tqkx = host(TqkxMySettingFragment())
        assertEquals("privacy", tqkx.web(R.id.privacy_policy_view).getStringExtra("type"))
        assertEquals("agreement", tqkx.web(R.id.user_agreement_view).getStringExtra("type"))
        assertEquals("意见反馈", tqkx.web(R.id.rl_feed_back).getStringExtra("title"))
        // With finalVersion set to "99", the upgrade row opens the store page for the app's own
        // package instead of showing the up-to-date toast.
        AppConfig.getInstance().putString("finalVersion", "99")
        assertEquals("market://details?id=${tqkx.packageName}", tqkx.click(R.id.cl_do_upgrade_version)!!.dataString)
    }

    /**
     * An EventBus subscriber that records every title size event it receives.
     */
    class SizeEvents {
        val sizes = ArrayList<Float>()
        @Subscribe fun on(event: MessageResetSettingTitleSizeEvent) { sizes.add(event.size) }
    }

    @Test
    fun recreatedAuditScreenTqkxViewsAndLeavingDuringClear() {
        val controller = Robolectric.buildActivity(SettingsAuditActivity::class.java).setup()
        controller.recreate()
        val qq = ArrayList<View>().also { controller.get().window.decorView.findViewsWithText(it, "加入QQ群", View.FIND_VIEWS_WITH_TEXT) }
        (qq[0].parent as View).performClick(); idle()
        assertEquals("温馨提示", (ShadowDialog.getLatestDialog() as MaterialDialog).titleView.text.toString())

        val tqkx = TqkxMySettingFragment()
        val host = host(tqkx)
        val recommend = AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        // Called directly with a null view; it must flip whatever value was stored before.
        tqkx.onClickPerRecommend(null)
        assertEquals(!recommend, AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", true))
        // Registered only around rebuildView, so it counts just the size events posted while the
        // fragment's view is built again; five are expected.
        val events = SizeEvents().also { EventBus.getDefault().register(it) }
        rebuildView(tqkx)
        EventBus.getDefault().unregister(events)
        assertEquals(5, events.sizes.size)

        assertEquals(emptyList<Throwable>(), uncaughtErrors {
            // Leaves both screens while their clears are still pending: the activity is destroyed
            // and the fragment is removed. Advancing the clock afterwards must not throw.
            controller.get().click(R.id.rl_do_clear_cache)
            confirm()
            controller.pause().stop().destroy()
            tqkx.doClearCache(null)
            confirm()
            host.supportFragmentManager.beginTransaction().remove(tqkx).commitNow()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        })
    }

    @Test
    fun mineFragmentRowsWrapMineHostsAuditSettings() {
        val mine = host(MineFragment())
        // Each mine row id mapped to the activity its click is expected to start.
        val expected = mapOf(
            R.id.viewChild to ChildTipActivity::class.java, R.id.viewFavorites to FavoriteActivity::class.java,
            R.id.viewAboutUs to AboutUsActivity::class.java, R.id.clFlashlight to FlashlightActivity::class.java,
            R.id.clMagnifier to MagnifyingGlassActivity::class.java, R.id.clTv to TvActivity::class.java,
            R.id.clRadio to WebActivity::class.java
        )
        for ((row, target) in expected) assertEquals(target.name, mine.click(row)!!.component!!.className)
        // The personality row turns recommendation off, just as the switch does on the settings
        // screens.
        mine.click(R.id.viewPersonality)
        assertFalse(AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", true))
        mine.click(R.id.viewFont)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rg_radio))

        val wrap = WrapMineFragment()
        host(wrap)
        // WrapMineFragment places AuditSettingFragment in its fragment_container.
        assertTrue(wrap.childFragmentManager.findFragmentById(R.id.fragment_container) is AuditSettingFragment)
    }
}
