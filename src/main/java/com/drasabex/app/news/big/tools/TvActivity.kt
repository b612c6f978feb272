/*
 * Shows the page named by the url extra in a WebView that is built in code, appended as the last
 * child of the root, and destroyed with the activity. Back goes through the page history before
 * closing, while the close icon leaves at once.
 */
package com.drasabex.app.news.big.tools

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.drasabex.app.news.big.R
import com.drasabex.app.news.big.databinding.ActivityTvBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 央视频：在页面内打开 extra "url" 的网页
 */
class TvActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTvBinding
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        ImmersionBar.with(this).titleBar(binding.viewPlaceholder).statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()
        binding.titleBar.hideSettingView()
        // The title bar's back action goes through onBackPressed, so it also steps back in the
        // page history first.
        binding.titleBar.onBackInvoke = { onBackPressed() }
        binding.ivClose.setOnClickListener { finish() }
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        binding.root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is detached before destroy, so it is out of the hierarchy when released.
        binding.root.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
