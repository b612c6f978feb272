/*
 * Drives the audit-mode feed pages and the collector screen under Robolectric, against the news
 * store that the local server rule serves. Each test seeds the store or reads it, opens a page
 * through openAuditPage, and polls with waitUntil until the adapter's titles match what the store
 * holds. The pages load on other threads, so every check is a wait on a condition or a settle,
 * never a single read. setUp runs before any activity is built so the app starts in audit mode
 * with consent given. tearDown empties the collector's SDK content so a later test starts from an
 * empty source.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.big.TabActivity
import androidx.viewpager.widget.ViewPager
import com.baidu.mobads.sdk.api.BasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.LocalServerRule
import com.drasabex.app.news.allFragments
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.ui.activity.ApiCollectorActivity
import com.drasabex.app.news.infostream.ui.adapter.FavoriteListAdapter
import com.drasabex.app.news.waitUntil
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.drasabex.app.news.rebuildView

/** Audit mode and the content collector against the local cloud store. */
@RunWith(RobolectricTestRunner::class)
class AuditFeedTest {
    /**
     * The rule owns the local server for each test. The helpers build their URLs from its port()
     * and read the store back through storedTitles and newsOf.
     */
    @get:Rule
    val local = LocalServerRule()

    @Before
    fun setUp() {
        // Both flags are set before any activity is built, so the screens read audit mode and the
        // "agree" consent on their first start.
        local.server.setAuditMode(true)
        AppConfig.instance().put("agree", true)
    }

    @After
    fun tearDown() {
        // Clears the SDK content for 1088, the channel the collector test fills, so its two
        // entries cannot reach later tests.
        NativeCPUManager.setContent(1088, emptyList())
    }

    /**
     * Seeds the store with one POST of an addNewsList action. Its body.newsList holds one news
     * object per title, all with the given channelId; 25 titles for 1035 send 25 objects in a
     * single request.
     */
    private fun addToStore(channel: Int, titles: List<String>) {
        val list = JsonArray()
        titles.forEach { list.add(JsonObject().apply { addProperty("channelId", channel); addProperty("type", "news"); addProperty("title", it) }) }
        val req = JsonObject().apply { addProperty("action", "addNewsList"); add("body", JsonObject().apply { add("newsList", list) }) }
        // execute() is synchronous, so the server has answered before a page is opened. The
        // response is closed without checking its status.
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${local.server.port()}/news")
            .post(req.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** Starts the app (consent given) in audit mode and shows page [tab]; returns its list. */
    private fun openAuditPage(tab: Int): RecyclerView {
        // setup() takes TabActivity through create, start and resume, so its fragments are being
        // added by the time the polling below begins.
        val activity = Robolectric.buildActivity(TabActivity::class.java).setup().get()
        // Searches every fragment, including nested ones, and keeps only an audit fragment that
        // already has a view, because the pager is looked up inside that view.
        fun audit() = allFragments(activity.supportFragmentManager).filterIsInstance<KbAuditModeFragment>().firstOrNull { it.view != null }
        assertTrue(waitUntil { audit() != null })
        // Selecting the item makes the pager create that page's fragment. The next wait finds it
        // by its section number argument.
        audit()!!.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = tab
        // Assigned inside the wait's lambda at the moment the list is found, so it is set whenever
        // the assertion passes.
        lateinit var rv: RecyclerView
        assertTrue(waitUntil {
            val page = audit()!!.childFragmentManager.fragments.filterIsInstance<AuditApiItemFragment>()
                .firstOrNull { it.requireArguments().getInt(AuditApiItemFragment.ARG_SECTION_NUMBER) == tab }
            // The lambda is true only when the page fragment exists, has a view, and that view
            // holds R.id.rv.
            page?.view?.findViewById<RecyclerView>(R.id.rv)?.also { rv = it } != null
        })
        return rv
    }

    /**
     * Gives background work time to finish when there is no condition to wait on. It runs twenty
     * rounds of 50 ms of looper time plus 20 ms of real sleep, about one simulated second, so
     * results posted from network threads get run.
     */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    /**
     * Reads titles from the adapter's data list rather than from bound views, so rows that are off
     * screen still count.
     */
    private fun titles(rv: RecyclerView) = (rv.adapter as FavoriteListAdapter).getDataList().map { it.title }

    @Test
    fun auditModeShowsTheAuditChannelsAndEachPageListsItsStoredItems() {
        val rv = openAuditPage(1)
        // The tab bar sits outside the page, so it is reached through the list's root view.
        val tabs = (rv.rootView.findViewById<TabLayout>(R.id.tabs))
        assertEquals(listOf("推荐", "健康", "生活", "广场舞"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(waitUntil { titles(rv).isNotEmpty() })
        // Page 1 is expected to list exactly channel 1043's stored titles, in store order.
        assertEquals(local.storedTitles(1043), titles(rv))
    }

    @Test
    fun theEndOfTheListLoadsTheNextPageUntilTheStoreEnds() {
        // Twenty-five items guarantee that the store holds more than one 20-row page for this
        // channel.
        val added = (1..25).map { "第${it}条" }
        addToStore(1035, added)
        val rv = openAuditPage(2)
        val all = local.storedTitles(1035)
        // The first load is expected to stop at exactly 20 rows: the first 20 the store holds.
        assertTrue(waitUntil { titles(rv).size == 20 })
        assertEquals(all.take(20), titles(rv))
        // Reaching the last row triggers load-more. The second page brings the rest of the store,
        // after which the list equals the whole store.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        assertTrue(waitUntil { titles(rv).size == all.size })
        assertEquals(all, titles(rv))
        // A further scroll finds nothing left, so the footer changes while the rows stay the same.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        val footer = rv.context.getString(R.string.brvah_load_end)
        // The last adapter position is the footer, not a row. Once the store is exhausted, its
        // item view is a TextView showing the load-end string.
        assertTrue(waitUntil { rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)
            ?.itemView.let { it is android.widget.TextView && it.text == footer } })
        assertEquals(all, titles(rv))
    }

    @Test
    fun aPageWhoseViewIsBuiltAgainListsItsRowsOnceInTheNewView() {
        addToStore(1035, (1..25).map { "第${it}条" })
        val rv = openAuditPage(2)
        val all = local.storedTitles(1035)
        assertTrue(waitUntil { titles(rv).size == 20 })
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        assertTrue(waitUntil { titles(rv).size == all.size })
        // Finds the fragment that owns this list, so its view can be torn down and built again.
        val page = FragmentManager.findFragment<AuditApiItemFragment>(rv)
        // The old rv is gone after this. The new list must be read from the fragment's fresh view,
        // and it must hold each stored row exactly once.
        rebuildView(page)
        // Nothing signals when the rebuilt view has loaded, so settle gives any reload time to
        // land before the comparison.
        settle()
        assertEquals(all, titles(page.requireView().findViewById(R.id.rv)))
    }

    @Test
    fun pullToRefreshReloadsPageOneAndAFailedRequestKeepsTheList() {
        val rv = openAuditPage(0)
        assertTrue(waitUntil { titles(rv).isNotEmpty() })
        // Added after the first load, so only a reload of page one can show it.
        addToStore(1022, listOf("刚刚入库的新闻"))
        val refresh = rv.parent as SmartRefreshLayout
        refresh.autoRefresh()
        // The new item is expected as the last row, and the whole list is then expected to equal
        // the store.
        assertTrue(waitUntil { titles(rv).lastOrNull() == "刚刚入库的新闻" })
        assertEquals(local.storedTitles(1022), titles(rv))

        // With the server stopped, the next refresh request fails. finishRefresh ends any refresh
        // still showing, so that autoRefresh starts a new one.
        local.server.stop()
        refresh.finishRefresh()
        waitUntil { !refresh.isRefreshing }
        refresh.autoRefresh()
        settle()
        // The failed refresh must leave the earlier list exactly as it was.
        assertEquals(local.storedTitles(1022), titles(rv))
    }

    @Test
    fun theCollectorsUploadIsWhatTheAuditListThenShows() {
        // Two SDK items for 1088. One is a news item whose URL carries a query. The other is a
        // video item with duration 125 and thumbUrl "02:05".
        NativeCPUManager.setContent(1088, listOf(
            BasicCPUData("news", "广场舞新曲教学", "https://cpu.example/a/1?from=feed"),
            BasicCPUData("video", "晨练舞蹈合集", "https://cpu.example/a/2").apply { duration = 125; thumbUrl = "02:05"; smallImageUrls = listOf("https://img.example/2.jpg") }
        ))
        // Snapshot taken before the upload, so the two uploaded rows can be found at indices
        // before.size and before.size + 1.
        val before = local.storedTitles(1088)
        val collector = Robolectric.buildActivity(ApiCollectorActivity::class.java).setup().get()
        val spinner = collector.findViewById<Spinner>(R.id.channel)
        // Picks the spinner entry by its label, not its position. first throws if no entry has
        // that label.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it).toString() == "广场舞" })
        settle()
        // Loading fetches from the SDK and uploads to the store. The wait needs both the store to
        // grow by two and the collector's own list to show both rows.
        collector.findViewById<Button>(R.id.btn_load).performClick()
        val shown = collector.findViewById<RecyclerView>(R.id.rv)
        assertTrue(waitUntil { local.storedTitles(1088).size == before.size + 2 && titles(shown).size == 2 })
        assertEquals(listOf("广场舞新曲教学", "晨练舞蹈合集"), titles(shown))
        // The stored URL is expected to have lost the query string of the SDK URL.
        assertEquals("https://cpu.example/a/1", local.server.newsOf(1088)[before.size].get("url").asString)
        // The stored videoDuration is expected to be the "02:05" text that was set as thumbUrl.
        assertEquals("02:05", local.server.newsOf(1088)[before.size + 1].get("videoDuration").asString)

        val rv = openAuditPage(3)
        assertTrue(waitUntil { titles(rv).size == before.size + 2 })
        // Page 3 is expected to list the rows that were already stored, followed by the two
        // uploaded rows in upload order.
        assertEquals(before + listOf("广场舞新曲教学", "晨练舞蹈合集"), titles(rv))
    }
}
