/*
 * A WebView subclass that turns on JavaScript and DOM storage when constructed, and can be
 * declared in layouts.
 */
package com.drasabex.app.news.big.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView for the search results that runs JavaScript and keeps DOM storage. */
@SuppressLint("SetJavaScriptEnabled")
class EasyNestedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * Runs for every constructor, so both inflated and code-built views get these settings.
     */
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
