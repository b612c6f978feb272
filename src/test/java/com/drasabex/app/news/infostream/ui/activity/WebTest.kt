/*
 * Drives the web screens under Robolectric: CommonWebActivity for the agreement, privacy, feedback
 * and article pages, and WebActivity for outside pages, deep links and the broadcast page.
 * ShadowWebView records the last URL loaded and exposes the installed WebViewClient and
 * WebChromeClient. The tests call those callbacks directly to simulate loads and errors. setOnline
 * replaces the active network info, and must be called before an activity that checks connectivity
 * at startup.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.drasabex.app.news.big.AboutUsActivity
import com.drasabex.app.news.big.ScreenStateReceiver
import com.drasabex.app.news.big.webview.WebActivity
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.ui.view.CustomWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun commonWeb(intent: Intent): CommonWebActivity =
        Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()

    /**
     * Builds an explicit intent carrying the given string extras, such as url and title.
     */
    private fun commonWeb(vararg extras: Pair<String, String>) =
        commonWeb(Intent(app, CommonWebActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * The web view is taken as child 0 of the container rather than looked up by id.
     */
    private val Activity.webView get() = findViewById<ViewGroup>(R.id.fl_web_view_container).getChildAt(0) as CustomWebView
    private val Activity.shownTitle get() = findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * Sets a Wi-Fi network whose detailed state and connected flag both follow online, while
     * availability stays true.
     */
    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                if (online) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online
            )
        )
    }

    @Test
    fun aboutRowsOpenTheConfigsAgreementAndPrivacyPages() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<View>(R.id.layout_go_agreement).performClick()
        // The about screen's started intent is replayed into a fresh CommonWebActivity, so the
        // test checks both what was sent and how it is shown.
        val agreement = commonWeb(shadowOf(about).nextStartedActivity)
        assertEquals("https://app.example/agreement.html", shadowOf(agreement.webView).lastLoadedUrl)
        assertEquals("用户协议", agreement.shownTitle)
        // The text-size setting icon is hidden for the agreement page, unlike the detail page
        // below.
        assertEquals(View.GONE, agreement.findViewById<View>(R.id.iv_title_setting).visibility)

        about.findViewById<View>(R.id.layout_go_policy).performClick()
        val privacy = commonWeb(shadowOf(about).nextStartedActivity)
        assertEquals("https://app.example/privacy.html", shadowOf(privacy.webView).lastLoadedUrl)
        assertEquals("隐私政策", privacy.shownTitle)
    }

    @Test
    fun aUrlExtraLoadsAsGivenAndAFailedLoadShowsTheEmptyView() {
        val screen = commonWeb("url" to "https://app.example/feedback.html?pkg=x", "title" to "意见反馈")
        val webView = screen.webView
        assertEquals("https://app.example/feedback.html?pkg=x", shadowOf(webView).lastLoadedUrl)
        assertEquals("意见反馈", screen.shownTitle)
        val empty = screen.findViewById<View>(R.id.include_empty)

        // A successful load plus progress 100 hides both the empty view and the progress bar.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, empty.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress).visibility)

        val client = shadowOf(webView).webViewClient
        // The error arrives between page start and page finish, and the empty view then replaces
        // the web container.
        client.onPageStarted(webView, "https://app.example/feedback.html", null)
        @Suppress("DEPRECATION")
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://app.example/feedback.html")
        client.onPageFinished(webView, "https://app.example/feedback.html")
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fl_web_view_container).visibility)
    }

    @Test
    fun theDetailTextSizeDialogSetsTheZoomAndFiveTapsOpenTheTokenPage() {
        // type=detail shows the text-size setting icon.
        val screen = commonWeb("type" to "detail", "url" to "https://app.example/a.html")
        val setting = screen.findViewById<View>(R.id.iv_title_setting)
        assertEquals(View.VISIBLE, setting.visibility)
        setting.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rb_normal).performClick()
        // Picking rb_normal sets the web view's text zoom to 120.
        assertEquals(120, screen.webView.settings.textZoom)

        // The token is stored before the taps, so TestActivity shows it.
        AppConfig.getInstance().putString("deviceToken", "token-42")
        val hide = screen.findViewById<View>(R.id.tv_hide)
        // Four taps open nothing; the fifth starts TestActivity.
        repeat(4) { hide.performClick() }
        assertNull(shadowOf(screen).nextStartedActivity)
        hide.performClick()
        val test = Robolectric.buildActivity(TestActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("token-42", test.findViewById<TextView>(R.id.tv_umeng_device_token).text.toString())
    }

    @Test
    fun webActivityRetriesWhenBackOnlineAndHandsTelLinksToTheSystem() {
        // Offline before creation: the URL is still handed to the web view, and the no-network
        // view shows.
        setOnline(false)
        val url = "https://m.example/radio.html"
        val screen = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("url", url)).setup().get()
        val webView = screen.findViewById<WebView>(R.id.webview_detail)
        val noNetwork = screen.findViewById<View>(R.id.no_netword_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, noNetwork.visibility)
        noNetwork.performClick()
        // A retry tap while still offline keeps the no-network view.
        assertEquals(View.VISIBLE, noNetwork.visibility)

        setOnline(true)
        // Loading about:blank first means the later lastLoadedUrl check can only pass if the retry
        // reloaded the original URL.
        webView.loadUrl("about:blank")
        noNetwork.performClick()
        assertEquals(View.GONE, noNetwork.visibility)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // A phone-type hit-test result with the number goes with the tel: URL the client is asked
        // to handle.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.PHONE_TYPE, "10086"))
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "tel:10086")
        // The dial request is an ACTION_VIEW intent with the tel: URI as its data.
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals(Uri.parse("tel:10086"), dial.data)
    }

    @Test
    fun webActivityOpensOnlyWebAddressesFromADeepLinkAndFinishesWithoutOne() {
        fun open(intent: Intent) = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Without a url extra or data, the page finishes.
        assertTrue(open(Intent(app, WebActivity::class.java)).isFinishing)
        // A deep link whose url parameter is a file URI finishes the page and loads nothing, while
        // an https parameter loads as given.
        val local = open(Intent(app, WebActivity::class.java).setData(Uri.parse("app://web?url=file:///data/data/x.html")))
        assertTrue(local.isFinishing)
        assertNull(shadowOf(local.findViewById<WebView>(R.id.webview_detail)).lastLoadedUrl)
        val page = open(Intent(app, WebActivity::class.java).setData(Uri.parse("app://web?url=https://m.example/a.html")))
        assertFalse(page.isFinishing)
        assertEquals("https://m.example/a.html", shadowOf(page.findViewById<WebView>(R.id.webview_detail)).lastLoadedUrl)
    }

    @Test
    fun theBroadcastPageReloadsOnReturnAndKeepsOneScreenReceiver() {
        setOnline(true)
        val url = "https://m.cnr.cn/#/pages/broadcast/broadcast"
        val controller = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("url", url)).setup()
        val screen = controller.get()
        val webView = screen.findViewById<WebView>(R.id.webview_detail)
        fun receivers() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is ScreenStateReceiver }
        // One ScreenStateReceiver is registered at start.
        assertEquals(1, receivers())
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_INTERNET_DISCONNECTED", url)
        // Reporting the network as back after an error must not register a second receiver.
        screen.onNetworkChanged(true)
        assertEquals(1, receivers())

        // Stopping, waiting 2 s and restarting stand for leaving and returning. The web view must
        // not be destroyed, and the broadcast URL must be the last one loaded.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.start().resume()
        assertFalse(shadowOf(webView).wasDestroyCalled())
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
