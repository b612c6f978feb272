/*
 * Checks the channel feed fragment and its detail screen against content seeded for channel 1022,
 * and the daily report task. The fragment is hosted in a plain AppCompatActivity and pages items
 * from NativeCPUManager, merging express ads from the static HomeActivityDzKb.bdExpressAds list.
 * Detail screens load the item url and a related list. Feeds register on the default EventBus, so
 * each one is recorded and unregistered after its test. Reports go to the server of
 * LocalServerRule, and the test reads what that server received.
 */
package com.drasabex.app.news.big.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.BasicCPUData
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.LocalServerRule
import com.drasabex.app.news.big.ui.bean.DzKbMessageWrap
import com.drasabex.app.news.big.ui.bean.DzKbTTAdData
import com.drasabex.app.news.big.util.BaiduExpressAdListener
import com.drasabex.app.news.big.util.DetailPageTracker
import com.drasabex.app.news.big.util.ReportTimerTask
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DzKbTest {
    @get:Rule
    val local = LocalServerRule()

    @Before
    fun setUp() {
        // Fifteen items, t1 to t15, with urls n1 to n15 under the api prefix; the ad list is
        // static and kept between tests, so it is emptied first.
        NativeCPUManager.setContent(1022, (1..15).map { BasicCPUData("news", "t$it", "https://cpu.baidu.com/api/1022/n$it?id=$it") })
        HomeActivityDzKb.bdExpressAds.clear()
    }

    private val fragments = ArrayList<TypeFragmentDzKb>()

    /** EventBus outlives a test: the feeds of earlier tests must not take the next test's events. */
    @After
    fun tearDown() = fragments.forEach { EventBus.getDefault().unregister(it) }

    private fun settle(until: () -> Boolean) {
        // Up to 200 rounds of 10 ms, about two seconds; it returns on timeout without failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun feed(): Pair<AppCompatActivity, TypeFragmentDzKb> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TypeFragmentDzKb().apply { arguments = Bundle().apply { putInt("channel", 1022) } }
        // commitNow attaches the fragment and creates its views before returning, so binding and
        // adapter exist at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragments.add(fragment)
        return activity to fragment
    }

    @Test
    fun feedListsPagesAndOpensDetail() {
        val (activity, fragment) = feed()
        // The first page holds 12 of the 15 items; load-more adds the other 3, so t15 sits at
        // index 14.
        settle { fragment.adapter!!.itemCount == 12 }
        assertEquals(12, fragment.adapter!!.itemCount)
        assertEquals(View.GONE, fragment.binding!!.loadingView.visibility)

        fragment.binding!!.refreshLayout.autoLoadMore()
        settle { fragment.adapter!!.itemCount == 15 }
        assertEquals("t15", fragment.adapter!!.dataList[14].title)

        val rv = fragment.binding!!.recyclerView
        // An exact 1080x1920 measure and a layout create the view holders. Position 1 is the
        // second item, so its detail url ends in n2.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewTextDetailActivityDzKb::class.java.name, started.component!!.className)
        assertEquals("https://cpu.baidu.com/api/1022/n2?id=2", started.getStringExtra("URL"))
    }

    /**
     * Minimal express ad whose view is a plain View; render and the dislike listener do nothing.
     */
    private val ad = object : ExpressResponse {
        override fun render() {}
        override fun setAdDislikeListener(listener: ExpressResponse.ExpressDislikeListener) {}
        override fun getExpressAdView() = View(RuntimeEnvironment.getApplication())
    }

    private fun RecyclerView.scrollListeners() =
        (RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }.get(this) as List<*>).size

    @Test
    fun expressAdsAreInsertedEveryTwoItems() {
        // With two ads and 12 items an ad follows every two content items until the ads run out: c
        // c A c c A and then the remaining eight items, 14 rows in all.
        HomeActivityDzKb.bdExpressAds.addAll(listOf(ad, ad))
        val (_, fragment) = feed()
        settle { fragment.adapter!!.itemCount == 14 }
        val types = fragment.adapter!!.dataList.map { if (it is DzKbTTAdData) "A" else "c" }.joinToString("")
        assertEquals("ccAccAcccccccc", types)
    }

    @Test
    fun expressAdsLoadedFirstReachTheFeed() {
        // Ads that arrive after the first page is shown are added to it, 12 + 2 = 14.
        HomeActivityDzKb.firstLoad = true
        val (_, fragment) = feed()
        settle { fragment.adapter!!.itemCount == 12 }
        BaiduExpressAdListener().onNativeLoad(listOf(ad, ad))
        assertEquals(14, fragment.adapter!!.itemCount)
    }

    @Test
    fun rebuildEventKeepsOneScrollListener() {
        val (_, fragment) = feed()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewTextDetailActivityDzKb::class.java)
            .putExtra("URL", "https://cpu.baidu.com/api/1022/n1?id=1")
        val detail = Robolectric.buildActivity(NewTextDetailActivityDzKb::class.java, intent).setup().get()
        settle { fragment.adapter!!.itemCount == 12 && detail.adapter!!.itemCount == 12 }
        // Posting the rebuild event twice must leave one scroll listener on both the feed and the
        // detail list, so each handling replaces the listener rather than adding another.
        repeat(2) { EventBus.getDefault().post(DzKbMessageWrap.getInstance(1554)) }
        assertEquals(1, fragment.binding!!.recyclerView.scrollListeners())
        assertEquals(1, detail.requireBinding().recyclerView.scrollListeners())
    }

    @Test
    fun detailLoadsUrlWithFontSizeAndRelatedList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewTextDetailActivityDzKb::class.java)
            .putExtra("URL", "https://cpu.baidu.com/api/1022/n1?id=1").putExtra("ID", 1022)
        val controller = Robolectric.buildActivity(NewTextDetailActivityDzKb::class.java, intent).setup()
        val activity = controller.get()
        val webView = activity.requireBinding().webView
        // A url under the api prefix gets &prefersfontsize=xlg appended, and the related list
        // fills to 12.
        assertEquals("https://cpu.baidu.com/api/1022/n1?id=1&prefersfontsize=xlg", shadowOf(webView).lastLoadedUrl)
        settle { activity.adapter!!.itemCount == 12 }
        assertEquals(12, activity.adapter!!.itemCount)

        // tracking stopped on pause starts again on resume
        controller.pause().resume()
        // The tracker's private timer is set again after the pause and resume.
        assertNotNull(DetailPageTracker::class.java.getDeclaredField("timer").apply { isAccessible = true }.get(activity.tracker))

        // an address outside the api prefix loads as it is
        val other = Intent(intent).putExtra("URL", "https://m.example.com/a?x=1")
        val plain = Robolectric.buildActivity(NewTextDetailActivityDzKb::class.java, other).setup().get()
        assertEquals("https://m.example.com/a?x=1", shadowOf(plain.requireBinding().webView).lastLoadedUrl)

        // back closes the screen, with page history too
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reportTaskReportsOnceADayWithinAWeek() {
        val tracker = DetailPageTracker(RuntimeEnvironment.getApplication())
        val task = ReportTimerTask(tracker)
        // day gives today shifted by offset days as yyyyMMdd, the format written into the
        // tracker's preferences below.
        fun day(offset: Int) = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(System.currentTimeMillis() + offset * 86_400_000L))
        // reports waits until the server holds n reports, then returns the dataType of each in
        // arrival order.
        fun reports(n: Int): List<Int> { settle { local.server.reports().size >= n }; return local.server.reports().map { it.get("dataType").asInt } }

        // Four runs on the first day send one 201 report.
        task.run()
        task.run()
        task.run(); task.run()
        assertEquals(listOf(201), reports(1))

        // With the first report two days back and the last one yesterday, the next run sends a 203
        // and the further run the same day sends nothing.
        tracker.getPreferences().edit().putString("first_report_date", day(-2)).putString("last_report_date", day(-1)).apply()
        task.run(); task.run()
        assertEquals(listOf(201, 203), reports(2))

        // With the first report seven days back no report is sent, so reports(3) waits out its two
        // seconds and still finds two.
        tracker.getPreferences().edit().putString("first_report_date", day(-7)).putString("last_report_date", day(-1)).apply()
        task.run(); task.run()
        assertEquals(listOf(201, 203), reports(3))
    }
}
