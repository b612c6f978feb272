/*
 * Checks the audit screens of the other app versions, and the settings entry each one offers,
 * against the config and content the local server provides. setUp turns audit mode on in the
 * server and waits until MainVM reports it, so every screen built afterwards starts in audit mode.
 * Fragments are hosted in a bare activity by host. The first page's titles are read from whichever
 * page class the screen uses, either the news page or the Yilan video page, through
 * firstPageTitles. Several tests also rebuild a page's view and check that the same rows come back
 * in the new view.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.mobads.sdk.api.BasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.LocalServerRule
import com.drasabex.app.news.allFragments
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.business.vm.MainVM
import com.drasabex.app.news.infostream.model.entity.MessageEvent
import com.drasabex.app.news.infostream.model.entity.YlFeedResult
import com.drasabex.app.news.infostream.ui.activity.AuditModeActivity
import com.drasabex.app.news.infostream.ui.activity.SettingsAuditActivity
import com.drasabex.app.news.infostream.ui.activity.SpgtxAuditModeActivity
import com.drasabex.app.news.infostream.ui.activity.SpgtxAuditModeActivityV2
import com.drasabex.app.news.infostream.ui.brvah.base.BaseQuickAdapter
import com.drasabex.app.news.texts
import com.drasabex.app.news.waitUntil
import com.google.android.material.tabs.TabLayout
import favorite.Favorite
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.RepositoryProvider
import com.drasabex.app.news.rebuildView

/** The other versions' audit screens, each over the local server's config and content. */
@RunWith(RobolectricTestRunner::class)
class AuditVariantsTest {
    @get:Rule
    val local = LocalServerRule()
    /**
     * The audit tab labels, in the order every audit tab screen is expected to show them.
     */
    private val auditTabs = listOf("推荐", "健康", "生活", "广场舞")

    @Before
    fun setUp() {
        local.server.setAuditMode(true)
        AppConfig.instance().put("agree", true)
        // Runs the app's post-consent config step on a fresh MainVM. Waiting until mAuditMode is
        // true ensures the audit flag has arrived from the server before any screen is built.
        val vm = MainVM(RuntimeEnvironment.getApplication(), RepositoryProvider.provideRepository())
        vm.initConfigAfterAgree()
        assertTrue(waitUntil { vm.mAuditMode.value == true })
    }

    @After
    fun tearDown() {
        // Clears the SDK content for 1094, the channel the Spgtx activity test fills.
        NativeCPUManager.setContent(1094, emptyList())
    }

    /**
     * Puts the fragment in a plain AppCompatActivity's content view. commitNow attaches it
     * synchronously, so the fragment's view exists when this returns.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun tabs(root: View): List<String> {
        val tabs = root.findViewById<TabLayout>(R.id.tabs)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The titles the first page lists, once it lists [count] of them. */
    private fun firstPageTitles(fm: FragmentManager, count: Int): List<String?> {
        // Reassigned on every poll, so the last read is returned even if the wait times out. The
        // caller's assertEquals then fails showing the actual list.
        var titles = listOf<String?>()
        waitUntil {
            // The first page may be either page class; both keep their index in the
            // "section_number" argument.
            val page = allFragments(fm).firstOrNull {
                (it is AuditApiItemFragment || it is YilanAuditApiItemFragment) && it.requireArguments().getInt("section_number") == 0
            }
            // Any missing link (page, view, list or adapter) gives an empty list, so the poll
            // simply continues.
            val data = (page?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty()
            // Rows are either Favorite or YlFeedResult. Any other row type would throw here.
            titles = data.map { if (it is Favorite) it.title else (it as YlFeedResult).title }
            // At least count, not exactly. Callers that care about only the leading rows cut the
            // list with take.
            titles.size >= count
        }
        return titles
    }

    private fun opensAuditSettings(activity: AppCompatActivity, settingId: Int) {
        activity.findViewById<View>(settingId).performClick()
        // nextStartedActivity removes the oldest launch not yet read, so this assumes the click is
        // the first unread launch from this activity.
        assertEquals(SettingsAuditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun auditTabScreensShowTheAuditChannelsAndTheFirstChannelsStoredItems() {
        // The first audit channel is expected to be 1022, so its stored titles are what every
        // first page must list.
        val stored = local.storedTitles(1022)
        val activity = Robolectric.buildActivity(AuditModeActivity::class.java).setup().get()
        assertEquals(auditTabs, tabs(activity.window.decorView))
        assertEquals(stored, firstPageTitles(activity.supportFragmentManager, stored.size))
        opensAuditSettings(activity, R.id.ll_title_setting)

        // Each embeddable audit screen, paired with the view that opens its settings.
        // MrkwAuditModeFragment uses an icon id where the others use a row.
        for ((fragment, settingId) in listOf(AuditApiFragment.newInstance(true) to R.id.ll_title_setting,
            AuditApiImgBgFragment.newInstance(true) to R.id.ll_title_setting, MrkwAuditModeFragment() to R.id.iv_title_setting)) {
            val host = host(fragment)
            assertEquals(auditTabs, tabs(fragment.requireView()))
            assertEquals(stored, firstPageTitles(host.supportFragmentManager, stored.size))
            opensAuditSettings(host, settingId)
        }
        // Built with false, the same fragment hides its settings entry entirely.
        val hidden = AuditApiFragment.newInstance(false)
        host(hidden)
        assertEquals(View.GONE, hidden.requireView().findViewById<View>(R.id.ll_title_setting).visibility)
    }

    @Test
    fun spgtxScreensShowTheVideoChannelsAndTheFirstChannelsVideos() {
        // The first two videos the local server provides for the first video tab.
        val videos = listOf("清晨的西湖", "雪山脚下的小村庄")
        val tqkx = TqkxAuditModeFragment()
        val host = host(tqkx)
        // Tqkx builds its tab bar after it is attached, so the test waits for the TabLayout before
        // reading the labels.
        assertTrue(waitUntil { tqkx.view?.findViewById<TabLayout>(R.id.tabs) != null })
        assertEquals(listOf("风景", "美食"), tabs(tqkx.requireView()))
        assertEquals(videos, firstPageTitles(host.supportFragmentManager, 2).take(2))

        // The V2 activity is expected to show the same video tabs and the same first videos as the
        // fragment.
        val v2 = Robolectric.buildActivity(SpgtxAuditModeActivityV2::class.java).setup().get()
        assertEquals(listOf("风景", "美食"), tabs(v2.window.decorView))
        assertEquals(videos, firstPageTitles(v2.supportFragmentManager, 2).take(2))
        opensAuditSettings(v2, R.id.ll_title_setting)
    }

    @Test
    fun aYilanPageWhoseViewIsBuiltAgainListsItsVideosInTheNewView() {
        val host = host(TqkxAuditModeFragment())
        // Records the whole first page. After the rebuild, the new view must list the same titles
        // in the same order.
        val videos = firstPageTitles(host.supportFragmentManager, 2)
        assertEquals(listOf("清晨的西湖", "雪山脚下的小村庄"), videos.take(2))
        rebuildView(allFragments(host.supportFragmentManager).filterIsInstance<YilanAuditApiItemFragment>()
            .first { it.requireArguments().getInt("section_number") == 0 })
        assertEquals(videos, firstPageTitles(host.supportFragmentManager, videos.size))
    }

    @Test
    fun spgtxAuditModeActivityShowsTheVideoFeedAndItsBottomBarSwitchesToSettings() {
        // One video for 1094 gives the Spgtx activity's feed something to show.
        NativeCPUManager.setContent(1094, listOf(BasicCPUData("video", "广场舞教学视频", "https://cpu.example/v/1")))
        val activity = Robolectric.buildActivity(SpgtxAuditModeActivity::class.java).setup().get()
        val root = activity.findViewById<View>(R.id.rootView)
        // The root view is expected to become visible only after a delay, so the test waits for
        // it.
        assertTrue(waitUntil { root.visibility == View.VISIBLE })
        val pager = activity.findViewById<ViewPager>(R.id.vp_content)
        assertTrue(waitUntil { texts(pager).contains("广场舞教学视频") })
        (activity.findViewById<ViewGroup>(R.id.bottom_bar)).getChildAt(1).performClick()
        // Clicking the second bottom bar child moves the pager to item 1 and marks that child
        // selected.
        assertEquals(1, pager.currentItem)
        assertTrue(activity.findViewById<View>(R.id.bottom_bar).let { (it as ViewGroup).getChildAt(1).isSelected })

        // Its video page, its view made again from the back stack, shows the same videos.
        val video = BdVideoFragment()
        val fm = host(video).supportFragmentManager
        // Replacing with an empty fragment on the back stack destroys the video fragment's view.
        // Popping it back makes the same instance build a new view.
        fm.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        fm.executePendingTransactions()
        fm.popBackStackImmediate()
        assertTrue(waitUntil { texts(video.view).contains("广场舞教学视频") })
        // The screen hears the bus: it notes the time before the app exits.
        EventBus.getDefault().post(MessageEvent())
        // Posting the event makes the screen store lastRootTime, so any positive value shows the
        // handler ran.
        assertTrue(AppConfig.getInstance().getLong("lastRootTime", 0) > 0)
    }
}
