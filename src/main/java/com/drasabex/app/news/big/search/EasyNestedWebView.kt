package com.drasabex.app.news.big.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A WebView for the search results that runs JavaScript and takes part in nested scrolling: its
 * vertical drags are offered to the scrolling parent first.
 */
@SuppressLint("SetJavaScriptEnabled")
class EasyNestedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var lastY = 0
    private val consumed = IntArray(2)
    private val offset = IntArray(2)

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val y = event.rawY.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = lastY - y
                lastY = y
                if (dispatchNestedPreScroll(0, dy, consumed, offset) && consumed[1] != 0) return true
                val before = scrollY
                val handled = super.onTouchEvent(event)
                val used = scrollY - before
                dispatchNestedScroll(0, used, 0, dy - used, offset)
                return handled
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopNestedScroll()
        }
        return super.onTouchEvent(event)
    }
}
