/*
 * Configures a WebView's settings in the constructor, then installs a CustomWebViewClient and a
 * CustomWebChromeClient, each given the callback passed to the constructor. The clients receive
 * that value once, so assigning callback later does not reach them.
 */
package com.drasabex.app.news.infostream.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * 显示网络链接的WebView
 */
@SuppressLint("SetJavaScriptEnabled")
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var callback: WebViewCallback? = null
) :
    WebView(context, attrs) {
    /**
     * This is the same instance set as webViewClient, kept so callers can reach it through its own
     * type.
     */
    lateinit var customWebViewClient: CustomWebViewClient

    init {
        // 配置WebView设置
        configureWebSettings()

        // 设置WebViewClient和WebChromeClient
        this.customWebViewClient = CustomWebViewClient(context, callback)
        webViewClient = customWebViewClient
        webChromeClient = CustomWebChromeClient(callback)
    }


    private fun configureWebSettings() {
        // getDir returns the app-private directory, creating it if it is absent, and its path
        // backs the geolocation database below.
        val database = context.getDir("database", Context.MODE_PRIVATE).path

        val settings = settings

        // 基本设置
        settings.javaScriptEnabled = true
        settings.databaseEnabled = true
        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小

        // 缩放设置
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.displayZoomControls = false

        // 地理位置设置
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.setGeolocationDatabasePath(database)

        // 插件和缓存设置
        settings.pluginState = WebSettings.PluginState.ON
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        // 多媒体播放的自动设置
        settings.mediaPlaybackRequiresUserGesture = false

        // 文件访问设置
        settings.allowFileAccess = true
        // Pages loaded from file URLs may not read other files or reach other origins, even though
        // file access itself is allowed above.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        // 编码设置
        settings.defaultTextEncodingName = "utf-8"
        settings.setSupportZoom(true)
        // 以兼容模式允许混合内容（仅图片、音视频等被动内容）
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Third-party cookies are set per WebView, so this view is passed in, while the two calls
        // after it change CookieManager for the whole process.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true)

        // 开启安全浏览
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This setting exists only from API 26, hence the version check.
            settings.safeBrowsingEnabled = true
        }
    }

}
