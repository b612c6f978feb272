/*
 * Shows one article in a WebView and, unless the detail type setting is 1, a list below it that a
 * NativeCPUManager fills page by page for a channel. initViews reads the intent extras first,
 * because setupWebView builds finalUrl from url, and setupList creates the manager that
 * loadDetailList then uses. Load-more on the refresh layout and reaching the list bottom both call
 * loadDetailList. Event 1554 rebuilds the WebView and the list with a new manager and reloads page
 * 1. A DetailPageTracker is started in initViews, stopped on pause and destroy, and restarted on
 * resume.
 */
package com.drasabex.app.news.big.ui.home

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.drasabex.app.news.big.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.big.databinding.ActivityNewTextDetailBinding
import com.drasabex.app.news.big.ui.adapter.Adapter
import com.drasabex.app.news.big.ui.base.DzKbBaseActivity
import com.drasabex.app.news.big.ui.bean.DzKbMessageWrap
import com.drasabex.app.news.big.util.AdHelper
import com.drasabex.app.news.big.util.DetailPageTracker
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.big.weight.RecycleScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewTextDetailActivityDzKb : DzKbBaseActivity<ActivityNewTextDetailBinding?>() {
    var enterTime: Long = 0

    /**
     * Channel passed to loadAd; initViews replaces it with the intent extra "ID", which also
     * defaults to 1022.
     */
    var channelId = 1022

    var tracker: DetailPageTracker? = null

    var cpuManager: NativeCPUManager? = null
    /**
     * Article address from the intent extra "URL", which stays empty when the extra is absent;
     * finalUrl is url with the font size parameter added by setupWebView, and the WebView loads
     * finalUrl.
     */
    var url = ""
    var finalUrl = ""
    @JvmField
    var title = ""

    override fun createBinding(): ViewBinding {
        return ActivityNewTextDetailBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            // EventBus throws when a subscriber that is already registered registers again, so the
            // check keeps a second initViews call from failing; the catch logs any other
            // registration error.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireBinding().backIcon.setOnClickListener { finish() }
        channelId = getIntent().getIntExtra("ID", 1022)

        // Each extra overwrites its field only when present, so a missing URL or TITLE leaves the
        // empty string.
        if (getIntent().getStringExtra("URL") != null) {
            url = getIntent().getStringExtra("URL").toString()
        }

        if (getIntent().getStringExtra("TITLE") != null) {
            title = getIntent().getStringExtra("TITLE").toString()
        }

        requireBinding().closeIcon.setOnClickListener { v: View? -> finish() }
        setupWebView()
        setupList()
        loadDetailList()
        tracker = DetailPageTracker(this)
        tracker!!.startTracking()
    }

    fun loadDetailList() {
        // Runs on the IO dispatcher and requests the current page for channelId; when setupList
        // returned early (type 1), cpuManager is null and the safe call makes no request.
        lifecycleScope.launch(Dispatchers.IO) { cpuManager?.loadAd(page, channelId, true) }
    }

    override fun onBackPressed() {
        if (requireBinding().webView != null && requireBinding().webView.canGoBack()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the WebView's history and its cache, including disk files, before destroying it;
        // the tracker and the EventBus registration are released after that.
        if (requireBinding().webView != null) {
            requireBinding().webView.clearHistory()
            requireBinding().webView.clearCache(true)
            requireBinding().webView.destroy()
        }
        if (tracker != null) {
            tracker!!.stopTracking()
        }
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: DzKbMessageWrap) {
        // 1554 rebuilds everything: setupWebView reloads finalUrl with the current font size
        // setting, and nulling cpuManager makes setupList create a new manager instead of reusing
        // the old one.
        if (message.message == 1554) {
            setupWebView()
            cpuManager = null
            setupList()
            // Launched without a dispatcher, so it runs on the main thread; page is reset to 1
            // before the request, and a null manager (type 1) skips it.
            lifecycleScope.launch { page = 1; cpuManager?.loadAd(page, channelId, true) }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed on key down and closes the activity whether or not the WebView
        // has history.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (requireBinding().webView.canGoBack()) {
                finish()
            } else {
                finish()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (tracker != null) {
            tracker!!.stopTracking()
        }
    }

    override fun onResume() {
        super.onResume()
        if (tracker != null) {
            tracker!!.startTracking()
        }
    }

    var adapter: Adapter? = null

    /**
     * Page number passed to loadAd; event 1554 resets it to 1, and nothing in this class increases
     * it.
     */
    var page: Int = 1

    fun setupList() {
        // Detail type from config, default 2; type 1 shows only the WebView and leaves adapter,
        // scroll listener and cpuManager unset.
        val type: Int = AppConfig.instance!!.getInt("KEY_USE_DETAIL_TYPE", 2)

        if (type == 1) {
            return
        }

        adapter = Adapter()
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        manager.setItemPrefetchEnabled(true)

        manager.initialPrefetchItemCount = 8

        val listener = RecycleScrollListener(this)
        // at the bottom (-1) the next page loads through the refresh layout, which loads no page twice
        listener.scrollCallback = { if (it == -1) requireBinding().refreshLayout.autoLoadMore() }

        val pool = RecyclerView.RecycledViewPool()

        requireBinding().recyclerView.setLayoutManager(manager)
        requireBinding().recyclerView.adapter = adapter
        // a rebuild (event 1554) replaces the listener of the earlier setup
        requireBinding().recyclerView.clearOnScrollListeners()
        requireBinding().recyclerView.addOnScrollListener(listener)
        requireBinding().recyclerView.setRecycledViewPool(pool)

        requireBinding().refreshLayout.setOnLoadMoreListener { loadDetailList() }

        // An existing manager is reused across setupList calls; only event 1554 clears it first,
        // so each rebuild gets a fresh manager with a new DetailCpuAdListener.
        if (cpuManager == null) {
            val appId: String? =
                AppConfig.instance!!.getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID")

            cpuManager = NativeCPUManager(this, appId, DetailCpuAdListener(this))

            AdHelper.configureCpuAd(cpuManager!!)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        val webSettings = requireBinding().webView.getSettings()

        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)

        // JavaScript and DOM storage are on, while file and content URI access are off.
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowContentAccess(false)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        // Font size from config, default "xlg", is read on each setup, so a rebuild picks up a
        // changed setting.
        val fontSize = AppConfig.instance!!.getString("fontsize", "xlg").toString()
        // The font size is added only to urls starting with the api prefix that lack
        // "prefersfontsize". With fontSize "xlg", url U becomes U + "&prefersfontsize=xlg" when it
        // has a query, else U + "?prefersfontsize=xlg". Every other url is loaded as it is.
        finalUrl = url
        if (url.startsWith("https://cpu.baidu.com/api/") && !url.contains("prefersfontsize")) {
            if (url.contains("?")) {
                finalUrl = url + "&prefersfontsize=" + fontSize
            } else if (!url.contains("?")) {
                finalUrl = url + "?prefersfontsize=" + fontSize
            }
        }

        // New clients are set on every call, so each rebuild replaces the clients of the previous
        // setup.
        requireBinding().webView.setWebViewClient(DetailWebViewClient(this))
        requireBinding().webView.setWebChromeClient(
            DetailWebChromeClient(
                this,
                1
            )
        )

        requireBinding().webView.loadUrl(finalUrl)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0x00
    }
}
