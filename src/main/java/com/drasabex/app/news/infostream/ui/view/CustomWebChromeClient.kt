/*
 * Forwards every progress value the WebView reports, unchanged, to an optional callback; with a
 * null callback the updates are dropped.
 */
package com.drasabex.app.news.infostream.ui.view

import android.webkit.WebChromeClient
import android.webkit.WebView

/** Passes the page's load progress to the callback. */
class CustomWebChromeClient(private val callback: WebViewCallback?) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        callback?.onWebProgress(newProgress)
    }
}
