/*
 * Tracks, for each page load, whether the main frame failed. onPageStarted clears the flag, a
 * main-frame error sets it and tells the callback to hide, and onPageFinished reports a show only
 * if no error came in between. Links that are not web links go to whatever app can view them.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Tells the callback whether the main page loaded or failed. Links that are not http(s) are
 * handed to the system.
 */
class CustomWebViewClient(private val context: Context, private val callback: WebViewCallback?) : WebViewClient() {

    private var hasError = false

    override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
        hasError = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (!hasError) callback?.onWebViewShow()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors of subresources such as images are ignored; only the main frame counts.
        if (request.isForMainFrame) onMainFrameError()
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        // The older callback is reported only for the main resource, so it counts as a main-frame
        // error without a check.
        onMainFrameError()
    }

    private fun onMainFrameError() {
        hasError = true
        callback?.onWebViewHide()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        // If no app can open the link, the failure is swallowed, but true is still returned so the
        // WebView does not load it either.
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
        return true
    }
}
