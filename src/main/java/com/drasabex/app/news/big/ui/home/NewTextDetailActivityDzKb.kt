package com.drasabex.app.news.big.ui.home

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.big.databinding.ActivityNewTextDetailBinding
import com.drasabex.app.news.big.ui.adapter.Adapter
import com.drasabex.app.news.big.ui.base.DzKbBaseActivity
import com.drasabex.app.news.big.ui.bean.DzKbMessageWrap
import com.drasabex.app.news.big.util.AdHelper
import com.drasabex.app.news.big.util.DetailPageTracker
import com.drasabex.app.news.infostream.app.config.AppConfig as PrefsHelper
import com.drasabex.app.news.big.weight.RecycleScrollListener
import com.drasabex.app.news.big.weight.RoundRelativeLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewTextDetailActivityDzKb : DzKbBaseActivity<ActivityNewTextDetailBinding?>() {
    var enterTime: Long = 0

    var articleId = 1022

    var adController: DetailPageTracker? = null

    var cpuManager: NativeCPUManager? = null
    var url = ""
    var finalUrl = ""
    @JvmField
    var title = ""

    /**
     * Each required child is looked up in order, and id is set just before each lookup. The first
     * one missing leaves its id here, so the exception names that view. The binding is built only
     * when every lookup succeeds, and the root must be a LinearLayout because of the cast.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131427365, null, false)
        var id = 2131230834
        val backIcon = ViewBindings.findChildViewById<ImageView>(view, 2131230834)
        if (backIcon != null) {
            id = 2131231095
            if (ViewBindings.findChildViewById<ImageView>(view, 2131231095) != null) {
                id = 2131231131
                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131231131) != null) {
                    id = 2131231291
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131231291)
                    if (progressBar != null) {
                        id = 2131231310
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131231310)
                        if (recyclerView != null) {
                            id = 2131231311
                            val refreshLayout =
                                ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131231311)
                            if (refreshLayout != null) {
                                id = 2131231335
                                if (ViewBindings.findChildViewById<RoundRelativeLayout>(view, 2131231335) != null) {
                                    id = 2131231367
                                    val closeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131231367)
                                    if (closeIcon != null) {
                                        id = 2131231462
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131231462) != null) {
                                            id = 2131231711
                                            val webView = ViewBindings.findChildViewById<WebView>(view, 2131231711)
                                            if (webView != null) {
                                                return ActivityNewTextDetailBinding(
                                                    view as LinearLayout, backIcon, progressBar,
                                                    recyclerView, refreshLayout, closeIcon, webView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val immersionBar = com.gyf.immersionbar.g_2.n(this)
        immersionBar.h.a = ContextCompat.getColor(immersionBar.a, 2131035146)
        immersionBar.k(true)
        immersionBar.g(2131035146)
        immersionBar.h(true, 0.2f)
        immersionBar.e()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            // The isRegistered check keeps a repeated call from registering twice, which EventBus
            // rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        requireBinding().backIcon.setOnClickListener { finish() }
        // 1022 is used when the intent carries no "ID" extra, matching the field's initial value.
        articleId = getIntent().getIntExtra("ID", 1022)

        // Without a "URL" extra, url keeps its previous value, which starts empty.
        if (getIntent().getStringExtra("URL") != null) {
            url = getIntent().getStringExtra("URL").toString()
        }

        if (getIntent().getStringExtra("TITLE") != null) {
            title = getIntent().getStringExtra("TITLE").toString()
        }

        requireBinding().closeIcon.setOnClickListener { v: View? -> finish() }
        // This must run after url is read from the intent, because finalUrl is built from url.
        setupWebView()
        setupList()
        adController = DetailPageTracker(this)
        adController!!.startTracking()
    }

    fun loadDetailList() {
        p7.u_2.m(lifecycleScope, p7.b0_2.b, 0, loadDetailData(this, null), 2)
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
        // History and cache are cleared before destroy, because the WebView must not be used after
        // destroy.
        if (requireBinding().webView != null) {
            requireBinding().webView.clearHistory()
            requireBinding().webView.clearCache(true)
            requireBinding().webView.destroy()
        }
        // stopTracking runs both here and in onPause, and each call is guarded for a tracker that
        // was never created.
        if (adController != null) {
            adController!!.stopTracking()
        }
        try {
            // This pairs with the registration in initViews. The check avoids an exception when
            // registration never happened.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: DzKbMessageWrap) {
        if (message.message == 1554) {
            // Event 1554 rebuilds the page. cpuManager is nulled between the two setup calls so
            // that setupList replaces the ad manager instead of keeping the old one.
            setupWebView()
            cpuManager = null
            setupList()
            p7.u_2.m(lifecycleScope, null, 0, refreshDetailData(this, null), 3)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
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
        if (adController != null) {
            adController!!.stopTracking()
        }
    }

    var adapter: Adapter? = null

    var page: Int = 1

    fun setupList() {
        // Detail type 1 skips the list entirely, so no adapter and no ad manager are created. The
        // default is 2.
        val type: Int = PrefsHelper.instance!!.getInt("KEY_USE_DETAIL_TYPE", 2)

        if (type == 1) {
            return
        }

        val parentJob = kotlin.jvm.internal.s_2()

        adapter = Adapter()
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        manager.setItemPrefetchEnabled(true)

        // The initial prefetch count only takes effect when this list is nested inside another
        // scrolling RecyclerView.
        manager.initialPrefetchItemCount = 8

        val listener = RecycleScrollListener(this)
        listener.scrollCallback = r8.h_2(manager, this)

        // Each call gets its own pool, so a rebuild does not share recycled views with the
        // previous adapter.
        val pool = RecyclerView.RecycledViewPool()

        requireBinding().recyclerView.setLayoutManager(manager)
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.addOnScrollListener(listener)
        requireBinding().recyclerView.setRecycledViewPool(pool)

        requireBinding().refreshLayout.s(androidx.constraintlayout.core.state.a_2(this, 8))

        // A manager is created only while cpuManager is null. Event 1554 clears it first so that
        // setupList builds a fresh one.
        if (cpuManager == null) {
            val appId: String? =
                PrefsHelper.instance!!.getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID")

            val adCallback =
                DetailCpuAdListener(this, parentJob)
            cpuManager = NativeCPUManager(this, appId, adCallback)

            AdHelper.configureCpuAd(cpuManager!!)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        val webSettings = requireBinding().webView.getSettings()

        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)

        webSettings.setAllowFileAccess(false)
        webSettings.setAllowContentAccess(false)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        // "xlg" is used when no font size has been saved.
        val fontSize = PrefsHelper.instance!!.getString("fontsize", "xlg").toString()
        // The font size is added only to urls starting with the api prefix that fail the
        // "prefersfontsize" check. With fontSize "xlg", url U becomes U + "&prefersfontsize=xlg"
        // or U + "?prefersfontsize=xlg" depending on the two tests below. In every other case
        // finalUrl keeps its previous value, starting empty.
        if (url.startsWith("https://cpu.baidu.com/api/") && !(o7.g_2.S("prefersfontsize", url))) {
            if (o7.g_2.S("com.drasabex.app.news.big", url)) {
                finalUrl = url + "&prefersfontsize=" + fontSize
            } else if (!o7.g_2.S("?", url)) {
                finalUrl = url + "?prefersfontsize=" + fontSize
            }
        }

        // Both clients are set before loadUrl so that the first page load reports to them.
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
