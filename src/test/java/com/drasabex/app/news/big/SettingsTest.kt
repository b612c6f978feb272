/*
 * Checks the settings screen and the screens its rows open, each test driving a freshly built
 * activity under Robolectric. Results are read from stored AppConfig values, started intents,
 * dialogs, toasts and shadow state. The helpers build activities with setup(), click a view and
 * then drain the main looper, and read the next started intent, so each assertion sees the work
 * the click posted. Flags that a screen reads when it is created are written before that activity
 * is built.
 */
package com.drasabex.app.news.big

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.big.tools.FlashlightActivity
import com.drasabex.app.news.big.tools.MagnifyingGlassActivity
import com.drasabex.app.news.big.tools.TvActivity
import com.drasabex.app.news.big.webview.WebActivity
import com.drasabex.app.news.infostream.app.InfoStreamApp
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.ui.activity.FavoriteActivity
import com.drasabex.app.news.protocal.activity.ChildTipActivity
import favorite.Favorite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The manifest's application, used here for its cache folder and its database session.
     */
    private val app = RuntimeEnvironment.getApplication() as InfoStreamApp

    /**
     * Runs only the tasks already due on the main looper; delayed tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * Idling after the click lets the dialogs, toasts and activity starts the click posts exist
     * before the next assertion.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    /** Clicks the view of the dialog that shows [text]. */
    private fun Dialog.clickText(text: String) {
        // Depth-first search of the dialog's views for a TextView whose text equals text exactly;
        // when none matches, the !! on the result throws.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(window!!.decorView)!!.performClick()
        idle()
    }

    @Test
    fun fontDialogStoresTheLevelAndRestartsTheTask() {
        // With consent stored, TabActivity opens no consent dialog, so the latest dialog read
        // later is the font dialog.
        AppConfig.getInstance().putBoolean("agree", true)
        val tab = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        // Drops what TabActivity started while launching, so the next started intent read below is
        // the restart.
        shadowOf(tab).clearNextStartedActivities()
        val screen = settings()
        screen.click(R.id.viewFont)
        val dialog = ShadowDialog.getLatestDialog()
        // The small option and then the positive button open a confirmation dialog, and the button
        // with that text in it applies the choice.
        dialog.findViewById<View>(R.id.rb_small).performClick()
        dialog.findViewById<View>(R.id.positiveTextView).performClick()
        idle()
        ShadowDialog.getLatestDialog().clickText("确定")

        // The small choice is stored under fontsize as "reg". The restart must carry
        // FLAG_ACTIVITY_CLEAR_TASK so the task is rebuilt from TabActivity.
        assertEquals("reg", AppConfig.getInstance().getString("fontsize"))
        val restart = tab.started()!!
        assertEquals(TabActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun recommendationSwitchFlipsTheStoredFlagAndItsIcon() {
        val screen = settings()
        val icon = screen.findViewById<android.widget.ImageView>(R.id.iv_personality)
        // createdFromResId names the resource the drawable came from, so the icon is checked by
        // resource rather than by pixels; with nothing stored the switch starts on.
        assertEquals(R.drawable.infostream_open_recommend, shadowOf(icon.drawable).createdFromResId)
        screen.click(R.id.viewPersonality)
        // A default of true lets this check pass only if false was really written; the later read
        // uses false for the same reason.
        assertFalse(AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", true))
        assertEquals(R.drawable.infostream_close_recommend, shadowOf(icon.drawable).createdFromResId)
        screen.click(R.id.iv_personality)
        assertTrue(AppConfig.getInstance().getBoolean("RECOMMEND_SWITCH", false))
    }

    @Test
    fun clearCacheStoresTheCurrentSizeAsBaseline() {
        // The stored baseline is only required to be at least these 3000 bytes, since the cache
        // folder may hold other files.
        File(app.cacheDir, "page.bin").writeBytes(ByteArray(3000))
        val screen = settings()
        screen.click(R.id.viewCleanCache)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(AppConfig.getInstance().getLong("bd_cpu_cache_size", 0) >= 3000)
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rowsOpenTheirScreensAndAuditModeHidesTvAndRadio() {
        val screen = settings()
        // Each row's click must make the given activity the next one started; the radio row opens
        // the general WebActivity.
        val expected = mapOf(
            R.id.viewChild to ChildTipActivity::class.java, R.id.viewFavorites to FavoriteActivity::class.java,
            R.id.viewAboutUs to AboutUsActivity::class.java, R.id.clFlashlight to FlashlightActivity::class.java,
            R.id.clMagnifier to MagnifyingGlassActivity::class.java, R.id.clTv to TvActivity::class.java,
            R.id.clRadio to WebActivity::class.java
        )
        for ((row, target) in expected) {
            screen.click(row)
            assertEquals(target.name, screen.started()!!.component!!.className)
        }
        // Outside audit mode the mini-program row is hidden and the TV row shown. Audit mode is
        // read when the screen is created, so a new settings activity is built after it is set.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.viewWx).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.clTv).visibility)

        AppConfig.getInstance().putBoolean("Audit_mode", true)
        val audit = settings()
        assertEquals(View.GONE, audit.findViewById<View>(R.id.clTv).visibility)
        assertEquals(View.GONE, audit.findViewById<View>(R.id.clRadio).visibility)
    }

    @Test
    fun miniProgramRowRunsTheCallAndClearsTheFirstVisitFlag() {
        // performClick runs the listener even though the row is hidden outside audit mode. The
        // click must write false, which the default of true in the read tells apart from no write
        // at all.
        settings().click(R.id.viewWx)
        assertFalse(AppConfig.getInstance().getBoolean("first_go_mini_program", true))
    }

    @Test
    fun favouritesListStoredItemsOrShowTheEmptyState() {
        // The database session appears asynchronously, so the test polls until it exists before
        // using its DAO; the poll has no time limit.
        while (app.session == null) Thread.sleep(20)
        // The list is read when the activity is created, so a second activity is built after the
        // insert to see the new row.
        val empty = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_empty).visibility)

        app.session!!.favoriteDao.insert(Favorite().apply { type = "news"; title = "降温了"; url = "https://n.example/1" })
        val list = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        assertEquals(View.GONE, list.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals(1, list.findViewById<RecyclerView>(R.id.rv_favorite).adapter!!.itemCount)
    }

    @Test
    fun flashlightTogglesTheTorch() {
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Registers camera 0 with a flash unit so the screen finds a camera whose torch it can
        // switch.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", characteristics)
        val screen = Robolectric.buildActivity(FlashlightActivity::class.java).setup().get()
        // The first click turns the torch on and changes the button text; the second turns it off.
        screen.click(R.id.tv_flashlight)
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        assertEquals("关闭手电筒", screen.findViewById<TextView>(R.id.tv_flashlight).text.toString())
        screen.click(R.id.tv_flashlight)
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }

    @Test
    fun magnifierZoomStepsBetween20And100Percent() {
        val screen = Robolectric.buildActivity(MagnifyingGlassActivity::class.java).setup().get()
        val progress = screen.findViewById<ProgressBar>(R.id.progressBar)
        // Zoom starts at 20, cannot go below it and moves in steps of 20 up to 100; the preview's
        // scale is progress / 20, so 100 gives 5.
        assertEquals(20, progress.progress)
        screen.click(R.id.tv_smaller)
        assertEquals(20, progress.progress)
        screen.click(R.id.tv_bigger)
        assertEquals(40, progress.progress)
        screen.click(R.id.viewClickPercent100)
        screen.click(R.id.tv_bigger)
        assertEquals(100, progress.progress)
        assertEquals(5f, screen.findViewById<View>(R.id.previewView).scaleX)
    }

    @Test
    fun tvLoadsItsUrl() {
        val url = "https://tv.cctv.com/live/m/index.shtml"
        val screen = Robolectric.buildActivity(TvActivity::class.java, Intent(app, TvActivity::class.java).putExtra("url", url)).setup().get()
        // The WebView is the first child of root, so it is found by position.
        val webView = screen.findViewById<ViewGroup>(R.id.root).getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aboutShowsTheVersionOpensItsPagesAndChecksForUpdates() {
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The shown version is 1.0, and the feedback page url carries the platform, that version
        // and a channel parameter.
        assertEquals("1.0", screen.findViewById<TextView>(R.id.tv_version).text.toString())
        screen.click(R.id.layout_go_feedback)
        assertTrue(screen.started()!!.getStringExtra("url")!!.contains("feedback.html?platform=android&versionName=1.0&channel="))

        screen.click(R.id.layout_go_update)
        // With no stored finalVersion the update check reports the app as current; a stored 99
        // instead opens this package's store page through a market: link.
        assertEquals("当前版本已是最新", ShadowToast.getTextOfLatestToast())
        AppConfig.getInstance().putString("finalVersion", "99")
        screen.click(R.id.layout_go_update)
        assertEquals("market://details?id=${screen.packageName}", screen.started()!!.dataString)
        // The back icon finishes the screen.
        screen.click(R.id.iv_title_back)
        assertTrue(screen.isFinishing)
    }
}
