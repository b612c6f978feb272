/*
 * Exercises the news feed UI under Robolectric. Each test seeds the channel config and per-channel
 * items, hosts WrapMainFragment in a bare AppCompatActivity through open, and drains the main
 * looper with settle. It then drives taps, drags and scrolls on the current pager page's
 * RecyclerView and checks the adapter data and the bound rows. The @Before step must run before
 * open, because the tabs and pages are built from the config string it stores. titles reads the
 * adapter's full data while shownTitles reads only the rows laid out, so a test can tell loaded
 * items from drawn ones.
 */
package com.drasabex.app.news.infostream

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.baidu.mobads.sdk.api.BasicCPUData
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.big.WrapMainFragment
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.business.helper.FastScrollListener
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity
import com.drasabex.app.news.infostream.ui.activity.VideoActivity
import com.drasabex.app.news.infostream.ui.adapter.NewsListAdapter
import com.drasabex.app.news.infostream.ui.view.Pull2RefreshFrameLayout
import com.drasabex.app.news.infostream.ui.view.TipParentLayout
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun twoChannelsInConfig() {
        // Two channels, 1022 and 1043, are stored as a JSON array string nested inside the config
        // JSON, so its inner quotes are escaped. Their names are the tab texts
        // channelsFromConfigShowAsTabs expects.
        AppConfig.getInstance().putString(
            AppConfigHolder.KEY_CONFIG,
            """{"app":{"flavor":"mrkw"},"app_sid":{"baidu":"sid"},"default_channel":"[{\"channel_code\":\"1022\",\"channel_name\":\"推荐\"},{\"channel_code\":\"1043\",\"channel_name\":\"健康\"}]"}"""
        )
        // Channel 1043 starts with no items, so only the first page's content varies between
        // tests; each test seeds 1022 itself through open.
        NativeCPUManager.setContent(1043, emptyList())
    }

    /**
     * Builds one feed item whose page URL ends with its title, which tappingARowOpensItsPage
     * checks. The images count adds that many image URLs, and the row type is expected to depend
     * on that count and on type.
     */
    private fun item(title: String, images: Int = 0, type: String = "news", vUrl: String? = null) =
        BasicCPUData(type, title, "https://news.example/$title").apply {
            repeat(images) { imageUrls.add("https://img.example/$title-$it.jpg") }
            this.vUrl = vUrl
            author = "来源"
        }

    /**
     * Idles the main looper thirty times with 10 ms pauses, so work finishing on other threads can
     * post back and be drained. This is about 300 ms of waiting in all, with no check that loading
     * actually finished.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** The main page, hosted by WrapMainFragment (audit mode is off by default). */
    private fun open(vararg items: IBasicCPUData): RecyclerView {
        // Content must be set before the fragment is added, because the first page loads during
        // commitNow and the settle that follows.
        NativeCPUManager.setContent(1022, items.toList())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist before settle runs the
        // posted loading work.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WrapMainFragment()).commitNow()
        settle()
        return list()
    }

    private fun list(): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // Takes the pager child at the current item's index as the visible page.
        return pager.getChildAt(pager.currentItem).findViewById(R.id.list)
    }

    private fun titles(list: RecyclerView) = (list.adapter as NewsListAdapter).data.map { it.title }

    /**
     * Reads titles from laid-out rows only; rows without a tv_title view are dropped by
     * mapNotNull.
     */
    private fun shownTitles(list: RecyclerView) = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    @Test
    fun channelsFromConfigShowAsTabs() {
        open()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs1)
        assertEquals(listOf("推荐", "健康"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun pageListsTheFeedItemsInTheirRowTypes() {
        val list = open(item("文字"), item("三图", 3), item("单图", 1), item("视频", type = "video", vUrl = "https://v.example/1.mp4"))
        assertEquals(listOf("文字", "三图", "单图", "视频"), shownTitles(list))
        // The text-only, three-image, one-image and video items are expected at view types -1, 0,
        // 2 and 1, in that order.
        assertEquals(listOf(-1, 0, 2, 1), (0 until 4).map { list.adapter!!.getItemViewType(it) })
    }

    @Test
    fun pullToRefreshReplacesTheRowsAndShowsTheTip() {
        val list = open(item("旧闻", 1))
        NativeCPUManager.setContent(1022, listOf(item("新闻一", 1), item("新闻二")))
        // The list's direct parent is the pull-to-refresh container, so the touch events go to it
        // rather than to the list.
        val pull = list.parent as Pull2RefreshFrameLayout
        val t = SystemClock.uptimeMillis()
        // A press at y=100, moves to 200 and then 700, and a release at 700 make a 600-pixel
        // downward drag, which the test expects to start a refresh.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 700f,
            MotionEvent.ACTION_UP to 700f).forEach { (action, y) ->
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
        // The tip shows only for a while, so the main looper is run task by task, up to the answer.
        var tasks = 0
        // Bounded at 100 tasks, so a refresh that never yields two rows fails at the assertion
        // instead of looping forever.
        while (titles(list).size != 2 && tasks++ < 100) shadowOf(Looper.getMainLooper()).runOneTask()
        // One extra task runs after the rows are swapped and before the tip is checked.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(listOf("新闻一", "新闻二"), titles(list))
        val tip = pull.findViewById<TipParentLayout>(R.id.refresh_count_hint)
        assertEquals(View.VISIBLE, tip.visibility)
        // The tip text carries the count of new rows, 2 here.
        assertEquals("为您推荐了2条新内容", (tip.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun reachingTheEndAppendsTheNextPage() {
        // Twelve items are served but the first page is expected to hold ten, so the last two must
        // come from a load-more.
        val list = open(*Array(12) { item("第${it + 1}条") })
        assertEquals(10, titles(list).size)
        // Reaching the last row is expected to append items 11 and 12.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        assertEquals((1..12).map { "第${it}条" }, titles(list))
        // A downward fling that stops at the very end asks the fast-scroll listener for more too.
        var asked = false
        // Calls the listener directly with a 40-pixel downward scroll followed by an idle state,
        // the sequence it is expected to treat as a fling stopping at the end.
        FastScrollListener { asked = true }.apply { onScrolled(list, 0, 40); onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE) }
        assertTrue(asked)
    }

    @Test
    fun dislikeRemovesThatRow() {
        val list = open(item("甲", 1), item("乙", 1), item("丙", 1))
        // The second laid-out row's dislike button should remove 乙 from both the adapter data and
        // the drawn rows.
        list.getChildAt(1).findViewById<View>(R.id.tv_dislike).performClick()
        settle()
        assertEquals(listOf("甲", "丙"), titles(list))
        assertEquals(listOf("甲", "丙"), shownTitles(list))
    }

    @Test
    fun emptyAnswerShowsTheEmptyViewAndATapLoadsAgain() {
        open()
        val empty = activity.findViewById<View>(R.id.info_stream_empty_view)
        assertEquals(View.VISIBLE, empty.visibility)
        // New content is seeded before the tap, so the reload started by tapping the empty view
        // finds it.
        NativeCPUManager.setContent(1022, listOf(item("补上的")))
        empty.performClick()
        settle()
        assertEquals(View.GONE, empty.visibility)
        // list() looks the current page up again after the reload.
        assertEquals(listOf("补上的"), titles(list()))
    }

    @Test
    fun tappingARowOpensItsPage() {
        val list = open(item("详情", 1))
        list.getChildAt(0).performClick()
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // returns the intent the row tap sent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, started.component!!.className)
        assertEquals("https://news.example/详情", started.getStringExtra("url"))
    }

    @Test
    fun videoActivityPlaysTheUrlFullScreen() {
        // VideoActivity is built directly with a url extra, without going through the feed.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra("url", "https://v.example/2.mp4")
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        settle()
        // mJzVideo is expected to be set once setup and settle finish; the !! fails the test
        // otherwise.
        val player = video.mJzVideo!!
        assertEquals("https://v.example/2.mp4", player.jzDataSource.currentUrl.toString())
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen)
    }
}
