/*
 * Covers the video detail screen, the template feed and the channel grid under Robolectric, with
 * LocalServerRule supplying video data from a local server. openVideo builds CustomVideoActivity
 * from an intent and waits through settleUntil until the list's last child shows the load-end
 * footer. Each test therefore sees the related list after both its first load and the load-more
 * that the list's end triggers. rows maps the adapter's data to video ids, and a wrap without an
 * item yields null.
 */
package com.drasabex.app.news.infostream

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.mobads.sdk.api.BasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.LocalServerRule
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.model.entity.YilanNewsItem
import com.drasabex.app.news.infostream.model.entity.YilanNewsItemWrap
import com.drasabex.app.news.infostream.ui.activity.ChannelSortActivity
import com.drasabex.app.news.infostream.ui.activity.CustomVideoActivity
import com.drasabex.app.news.infostream.ui.adapter.NewsListAdapter
import com.drasabex.app.news.infostream.ui.adapter.PushDetailFeedListAdapter
import com.drasabex.app.news.infostream.ui.fragment.TemplateFragment
import com.drasabex.app.news.infostream.ui.view.CustomOnPageChangeListener
import com.drasabex.app.news.infostream.ui.view.video.AGVideo
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.BaseVideoView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoTemplateTest {

    /**
     * The assertions expect the server this rule starts to give v1002 as related to v1001, and
     * v1001 as related to v1002.
     */
    @get:Rule
    val local = LocalServerRule()

    /**
     * Polls done for at most 300 rounds, idling the main looper with 10 ms sleeps in between. A
     * final idle runs any work posted after done turned true. It never throws on timeout, so a
     * condition that was never met surfaces in the assertion that follows.
     */
    private fun settleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openVideo(intent: Intent): CustomVideoActivity {
        val page = Robolectric.buildActivity(CustomVideoActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv)
        // The footer is the last laid-out child cast to TextView; any other view gives null and
        // keeps the wait going.
        val footer = { list.getChildAt(list.childCount - 1) as? TextView }
        // Loaded, and the load-more the end of the list asks for has answered too.
        settleUntil { footer()?.text?.toString() == page.getString(R.string.brvah_load_end) }
        return page
    }

    private fun rows(page: CustomVideoActivity) =
        (page.findViewById<RecyclerView>(R.id.rv).adapter as PushDetailFeedListAdapter).data.map { it.yilanNewsItem?.video_id }

    @Test
    fun deepLinkPlaysTheServersUrlListsRelatedVideosAndTappingOneReopensThePage() {
        // Registers a 95000 ms duration for the URL the page is expected to play for v1001, so the
        // shadow media player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/v/v1001.mp4"), ShadowMediaPlayer.MediaInfo(95000, 0))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("infostream://video?video_id=v1001&title=清晨的西湖"))
        // Resolving the deep link through the package manager checks that the manifest maps it to
        // CustomVideoActivity.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!
        assertEquals(CustomVideoActivity::class.java.name, resolved.activityInfo.name)

        // The resolved class is set on the same deep-link intent, so the page receives its
        // video_id and title query parameters.
        val page = openVideo(link.setClassName(RuntimeEnvironment.getApplication(), resolved.activityInfo.name))
        val player = page.findViewById<AGVideo>(R.id.ag_player)
        // Both prepared and playing count as playing here.
        val playing = { player.currentPlayState in listOf(BaseVideoView.STATE_PREPARED, BaseVideoView.STATE_PLAYING) }
        settleUntil(playing)
        assertTrue(playing())
        assertEquals("清晨的西湖", page.findViewById<TextView>(R.id.tv_detail_title).text.toString())
        // The related list is not paged: the load-more at its end adds no copies.
        assertEquals(listOf("v1002"), rows(page))
        // An ad row between the videos has no video: tapping it opens nothing and keeps the page.
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        (rv.adapter as PushDetailFeedListAdapter).addData(listOf(YilanNewsItemWrap()))
        // Idling binds the added row before it is clicked. Child 1 is v1002 (it is opened below),
        // so child 2 is the added row.
        shadowOf(Looper.getMainLooper()).idle()
        rv.getChildAt(2).performClick()
        assertFalse(page.isFinishing)

        val title = page.findViewById<TextView>(R.id.tv_detail_title)
        // Tapping the title area toggles the title between 10 lines and 1.
        page.findViewById<android.view.View>(R.id.cl_detail_title).performClick()
        assertEquals(10, title.maxLines)
        page.findViewById<android.view.View>(R.id.cl_detail_title).performClick()
        assertEquals(1, title.maxLines)

        val list = page.findViewById<RecyclerView>(R.id.rv)
        list.getChildAt(1).performClick()
        val next = shadowOf(page).nextStartedActivity
        // Opening a related video finishes the current page instead of stacking a new one on it.
        assertTrue(page.isFinishing)
        // The next page receives the whole item as a Serializable extra, not just its id.
        assertEquals("v1002", (next.getSerializableExtra("video_info") as YilanNewsItem).video_id)
        val reopened = openVideo(next)
        assertEquals("雪山脚下的小村庄", reopened.findViewById<TextView>(R.id.tv_detail_title).text.toString())
        // On the reopened page the relation is reversed: v1002's related list holds v1001.
        assertEquals(listOf("v1001"), rows(reopened))
        reopened.findViewById<android.view.View>(R.id.iv_title_back).performClick()
        assertTrue(reopened.isFinishing)
    }

    @Test
    fun theRelatedListChangesOnTheMainThreadOnly() {
        // The controller is created but not set up, so wrapList can be replaced before the
        // activity loads anything.
        val video = Robolectric.buildActivity(CustomVideoActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("infostream://video?video_id=v1001")))
        // The list the adapter shows, noting the thread that adds to it.
        val addedOn = mutableListOf<Thread>()
        // Reflection replaces the private wrapList with a list that records the thread of every
        // addAll. This depends on the field keeping that name and accepting an ArrayList.
        CustomVideoActivity::class.java.getDeclaredField("wrapList").apply { isAccessible = true }.set(video.get(),
            object : ArrayList<YilanNewsItemWrap>() {
                // The thread is recorded after the super call, so only additions that ran are
                // counted.
                override fun addAll(elements: Collection<YilanNewsItemWrap>) = super.addAll(elements).also { addedOn.add(Thread.currentThread()) }
            })
        val page = video.setup().get()
        settleUntil { rows(page).isNotEmpty() }
        assertEquals(listOf("v1002"), rows(page))
        // distinct collapses repeated calls, so the check requires every addAll to have run on the
        // main looper's thread.
        assertEquals(listOf(Looper.getMainLooper().thread), addedOn.distinct())
    }

    @Test
    fun templateFeedShowsItsChannelsTabsAndItems() {
        // The same two-channel config as in FeedTest, stored before the fragment reads it.
        AppConfig.getInstance().putString(
            AppConfigHolder.KEY_CONFIG,
            """{"app":{"flavor":"mrkw"},"app_sid":{"baidu":"sid"},"default_channel":"[{\"channel_code\":\"1022\",\"channel_name\":\"推荐\"},{\"channel_code\":\"1043\",\"channel_name\":\"健康\"}]"}"""
        )
        NativeCPUManager.setContent(1022, listOf(BasicCPUData("news", "模板新闻", "https://news.example/1")))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TemplateFragment()).commitNow()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val list = { pager.getChildAt(pager.currentItem)?.findViewById<RecyclerView>(R.id.list) }
        // Waits until the first page's adapter has data; the ?. calls keep the wait going while
        // the page is not laid out yet.
        settleUntil { (list()?.adapter as? NewsListAdapter)?.data?.isNotEmpty() == true }

        val tabs = activity.findViewById<TabLayout>(R.id.tabs1)
        assertEquals(listOf("推荐", "健康"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("模板新闻", list()!!.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())

        // A swipe acts on the page swiped to: the empty 健康 page, once left, is not loaded again.
        val page = { i: Int -> pager.getChildAt(i).findViewById<RecyclerView>(R.id.list).adapter as NewsListAdapter }
        pager.currentItem = 1
        // Idling for 2 s lets page 1 finish its empty load before channel 1043 is given content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Content for 1043 exists only while the pager leaves page 1, so if leaving reloaded that
        // page, this item would show up in page(1).
        NativeCPUManager.setContent(1043, listOf(BasicCPUData("news", "健康新闻", "https://news.example/2")))
        pager.addOnPageChangeListener(CustomOnPageChangeListener(pager))
        pager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Reset so that 1043 is empty again for the rest of the run.
        NativeCPUManager.setContent(1043, emptyList())
        assertTrue(page(1).data.isEmpty())
        assertEquals(listOf("模板新闻"), page(0).data.map { it.title })
        // The stop-toast listener, given the pager, reports the settled swipe.
        assertEquals("已停止滑动", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun channelGridShowsItsChannels() {
        val activity = Robolectric.buildActivity(ChannelSortActivity::class.java).setup().get()
        val grid = activity.findViewById<GridView>(R.id.drag_grid_view)
        // The grid is expected to hold ten channels, named from Channel 0 to Channel 9.
        assertEquals(10, grid.adapter.count)
        assertEquals("Channel 0", (grid.getChildAt(0) as TextView).text.toString())
        assertEquals("Channel 9", (grid.getChildAt(9) as TextView).text.toString())
    }
}
