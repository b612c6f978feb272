/*
 * Checks the search screens: suggestions fetched while typing, searches that open or load a result
 * page, and the stored history shown as tags. SearchActivity hands results to WebActivity, while
 * AuditSearchActivity loads them into its own WebView and decides which links leave the app.
 * Suggestions come from the server run by LocalServerRule, so tests wait for the list to become
 * visible before reading it. History is checked both as tag views and as the comma-separated
 * string under search_history.
 */
package com.drasabex.app.news.big.search

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.LocalServerRule
import com.drasabex.app.news.big.R
import com.drasabex.app.news.big.search.flowlayout.TagFlowLayout
import com.drasabex.app.news.big.webview.WebActivity
import com.drasabex.app.news.infostream.app.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val local = LocalServerRule()

    /** Lets the suggestion request answer and its posted view changes run. */
    private fun awaitVisible(view: View) {
        // Up to 100 rounds of 50 ms, about five seconds; on timeout it returns quietly and the
        // caller's assertion reports the failure.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.visibility == View.VISIBLE) return
            Thread.sleep(50)
        }
    }

    private fun RecyclerView.texts(): List<String> {
        // A RecyclerView adds no rows until it is measured and laid out; measure(0, 0) passes
        // unspecified specs and the layout gives a 1080x1920 frame. Only laid-out rows are read,
        // and each must be a TextView.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    /**
     * The two search screens use different ids for their history layout.
     */
    private fun Activity.tags() = findViewById<TagFlowLayout>(
        if (this is SearchActivity) R.id.recently_search_ryv else R.id.recently_search_rlv
    ).let { f -> (0 until f.childCount).map { (f.getChildAt(it) as TextView).text.toString() } }

    private fun history() = AppConfig.getInstance().getString("search_history")

    @Test
    fun typingListsTheServersSuggestionsAndPickingOneSearchesInWebActivity() {
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_search).setText("天气")
        val list = screen.findViewById<RecyclerView>(R.id.rv_suggestion)
        awaitVisible(list)
        assertEquals(listOf("天气", "天气预报", "天气预报15天"), list.texts().take(3))

        // Picking the second row puts its text in the box, starts WebActivity with the term
        // url-encoded into the search query and records the term in history.
        list.getChildAt(1).performClick()
        assertEquals("天气预报", screen.findViewById<EditText>(R.id.et_search).text.toString())
        val results = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, results.component!!.className)
        assertEquals("https://www.baidu.com/s?wd=" + Uri.encode("天气预报"), results.getStringExtra("url"))
        assertEquals(listOf("天气预报"), screen.tags())
    }

    @Test
    fun hardwareEnterSearchesOnce() {
        // Both screens get the same check; history is emptied after each so the second screen does
        // not see the first one's term.
        for (screen in listOf(Robolectric.buildActivity(SearchActivity::class.java).setup().get(),
                Robolectric.buildActivity(AuditSearchActivity::class.java).setup().get())) {
            val box = screen.findViewById<EditText>(if (screen is SearchActivity) R.id.et_search else R.id.et_search_edit)
            box.setText("k1")
            // Only the key-down searches, while the box holds k1; the key-up after changing the
            // text to k2 adds nothing.
            box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            box.setText("k2")
            box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            assertEquals(listOf("k1"), screen.tags())
            AppConfig.getInstance().putString("search_history", "")
        }
    }

    @Test
    fun historyKeepsTheTwentyNewestFirstAndClears() {
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = screen.findViewById<EditText>(R.id.et_search)
        val search = screen.findViewById<View>(R.id.tv_search)
        // An empty box starts nothing and leaves history empty.
        search.performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("", history())

        // After k1 to k21 and then k5 again, k5 moves to the front instead of repeating and the
        // list is cut to 20, so k1 drops out: k5, k21 down to k6, then k4 down to k2.
        for (i in 1..21) {
            box.setText("k$i")
            search.performClick()
        }
        box.setText("k5")
        search.performClick()
        val expected = listOf("k5") + (21 downTo 2).map { "k$it" }.filter { it != "k5" }
        assertEquals(expected, screen.tags())
        // The stored form puts a comma after every term, so it ends with "k2,".
        assertEquals(expected.joinToString(",", postfix = ","), history())

        // The delete icon clears the stored string and the tags and hides the history section.
        screen.findViewById<View>(R.id.iv_delete).performClick()
        assertEquals("", history())
        assertEquals(emptyList<String>(), screen.tags())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.search_history).visibility)
    }

    @Test
    fun auditSearchLoadsResultsInPlaceAndHandsAppLinksToTheSystem() {
        val screen = Robolectric.buildActivity(AuditSearchActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_search_edit).setText("天安")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        awaitVisible(list)
        // The audit screen loads the chosen term's search page into its own WebView instead of
        // starting an activity, and still records the term.
        assertEquals("天安门", list.texts().first())
        list.getChildAt(0).performClick()

        val webView = screen.findViewById<WebView>(R.id.mEasyNestedWebView)
        assertEquals("https://www.baidu.com/s?wd=" + Uri.encode("天安门"), shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(listOf("天安门"), screen.tags())

        // once the page has loaded, clearing the box hides the suggestions and shows the history
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://www.baidu.com/")
        screen.findViewById<View>(R.id.iv_clear_search).performClick()
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.search_history).visibility)

        val client = shadowOf(webView).webViewClient
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.baidu.com/x"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "ftp://example/file"))
        assertNull(shadowOf(screen).nextStartedActivity)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel://10086"))
        val call = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals(Uri.parse("tel://10086"), call.data)
    }
}
