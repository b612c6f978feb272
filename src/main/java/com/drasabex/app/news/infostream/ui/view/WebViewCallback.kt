/*
 * Called by CustomWebViewClient for show and hide, and by CustomWebChromeClient for progress.
 */
package com.drasabex.app.news.infostream.ui.view

/**
 * Load-state callbacks of [CustomWebView]: the page showed, failed, or progressed (0..100).
 */
interface WebViewCallback {
    fun onWebViewShow()

    fun onWebViewHide()

    fun onWebProgress(progress: Int)
}
