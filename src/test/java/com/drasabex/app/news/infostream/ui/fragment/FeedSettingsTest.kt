/*
 * Exercises the settings screen, the channel sort screen, and the main tabs that read the sorted
 * order, all as real activities under Robolectric. Clicks are followed by idling the main looper,
 * so posted work runs before the assertions. Delayed work such as cache clearing needs idleFor to
 * advance the clock. Started activities are checked by popping Robolectric's record of launched
 * intents. The channel tests connect the two screens: the sort screen saves an order that
 * ConfigHelper and WrapMainFragment then read back.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.big.WrapMainFragment
import com.drasabex.app.news.big.ui.mine.channel.sort.MyItemTouchCallBack
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.ui.activity.FavoriteActivity
import com.drasabex.app.news.infostream.ui.activity.SettingsActivity2
import com.drasabex.app.news.infostream.ui.view.sort.ChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.android.material.tabs.TabLayout
import java.io.File
import com.drasabex.app.news.uncaughtErrors

@RunWith(RobolectricTestRunner::class)
class FeedSettingsTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * idle runs tasks already due but does not move the clock, so delayed posts still need
     * idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun settings() = Robolectric.buildActivity(SettingsActivity2::class.java).setup().get()

    /**
     * Idles after the click, so whatever the click handler posted has run before the next
     * assertion.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    /**
     * Pops the oldest launch not yet read. Calling it right after each click pairs each launch
     * with its own click.
     */
    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * The channel names in the order the app will show them, read from ConfigHelper's final list.
     */
    private fun channelNames() = ConfigHelper().finalChannels.map { it.channel_name }

    @Test
    fun rowsSwitchesAndLinksDoWhatTheirCodeSays() {
        val screen = settings()
        // The version text "1.0" is shown in the view with id tv_contact_qq.
        assertEquals("1.0", screen.findViewById<TextView>(R.id.tv_contact_qq).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_new).visibility)

        // Turning the recommend switch off must write false. The true default in the read means a
        // key that was never written would fail the check.
        screen.click(R.id.persion_recommend_switch)
        assertFalse(AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", true))
        assertFalse(screen.findViewById<Switch>(R.id.persion_recommend_switch).isChecked)

        // Visiting the mini program hides the new badge and clears the first-visit flag.
        screen.click(R.id.rl_go_small_program)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_new).visibility)
        assertFalse(AppConfig.getInstance().getBoolean("first_go_mini_program", true))

        screen.click(R.id.rl_favorite)
        assertEquals(FavoriteActivity::class.java.name, screen.started()!!.component!!.className)
        screen.click(R.id.rl_channel_manage)
        assertEquals(ChannelActivity::class.java.name, screen.started()!!.component!!.className)

        screen.click(R.id.cl_do_upgrade_version)
        assertEquals("当前版本已是最新", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearCacheShowsZeroAndQqRowAsksFirst() {
        // 5000 bytes in the cache directory make the size label show a value in KB.
        File(app.cacheDir, "page.bin").writeBytes(ByteArray(5000))
        val screen = settings()
        assertTrue(screen.findViewById<TextView>(R.id.tv_cache_size).text.toString().endsWith("KB"))
        screen.click(R.id.rl_do_clear_cache)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The clear finishes after a delay, so the clock is advanced 600 ms before reading the
        // toast and the label.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
        assertEquals("0K", screen.findViewById<TextView>(R.id.tv_cache_size).text.toString())

        val found = ArrayList<View>()
        // The QQ row is found by its visible text, and the click goes to that text's parent view.
        screen.window.decorView.findViewsWithText(found, "加入QQ群", View.FIND_VIEWS_WITH_TEXT)
        (found[0].parent as View).performClick()
        idle()
        assertEquals("温馨提示", (ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog).titleView.text.toString())
    }

    @Test
    fun recreatedScreenForwardsRowsAndLeavingDuringClearDoesNotCrash() {
        val controller = Robolectric.buildActivity(SettingsActivity2::class.java).setup()
        // recreate destroys the activity and builds a new one. The rows of the new instance must
        // still respond.
        controller.recreate()
        val found = ArrayList<View>()
        controller.get().window.decorView.findViewsWithText(found, "加入QQ群", View.FIND_VIEWS_WITH_TEXT)
        (found[0].parent as View).performClick()
        idle()
        assertEquals("温馨提示", (ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog).titleView.text.toString())

        // uncaughtErrors collects whatever is thrown inside the block. Destroying the screen while
        // the clear is pending must produce nothing.
        assertEquals(emptyList<Throwable>(), uncaughtErrors {
            controller.get().click(R.id.rl_do_clear_cache)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        })
    }

    @Test
    fun notificationSwitchAsksForThePermissionWhenNotificationsAreOff() {
        // With notifications disabled in the system, the switch starts unchecked, and turning it
        // on requests POST_NOTIFICATIONS.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = settings()
        assertFalse(screen.findViewById<Switch>(R.id.notify_persion_switch).isChecked)
        screen.click(R.id.notify_persion_switch)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).lastRequestedPermission.requestedPermissions[0])
    }

    @Test
    fun draggingAChannelAndPressingDoneSavesTheOrderAndAsksToRestart() {
        assertEquals(listOf("推荐", "健康", "生活"), channelNames())
        val screen = Robolectric.buildActivity(ChannelActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.rl_view)
        // Measuring and laying out at 1080 by 1920 creates view holders, so the positions below
        // can be found.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        val callback = MyItemTouchCallBack(grid.adapter as com.drasabex.app.news.infostream.ui.view.sort.MyAdapter)
        // Moves position 2 to position 0: "推荐, 健康, 生活" becomes "生活, 推荐, 健康".
        callback.onMove(grid, grid.findViewHolderForAdapterPosition(2)!!, grid.findViewHolderForAdapterPosition(0)!!)
        // Done saves the new order and shows a restart dialog, leaving the screen open rather than
        // finishing it.
        screen.click(R.id.tv_sort_finished)

        assertEquals(listOf("生活", "推荐", "健康"), channelNames())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(screen.isFinishing)

        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A fresh WrapMainFragment reads the saved order, so its tab bar must list the channels in
        // the dragged order.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, WrapMainFragment()).commitNow()
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.tabs1)
        assertEquals(listOf("生活", "推荐", "健康"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun pressingDoneWithoutAChangeSavesNothingAndCloses() {
        val screen = Robolectric.buildActivity(ChannelActivity::class.java).setup().get()
        // With no change, Done finishes the screen at once and writes no sorted_channels value.
        screen.click(R.id.tv_sort_finished)
        assertTrue(screen.isFinishing)
        assertEquals("", AppConfig.getInstance().getString("sorted_channels"))
    }
}
