/*
 * Stops user swiping by refusing every touch the pager would handle itself.
 */
package com.drasabex.app.news.big

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The main screen's pager: pages change only from code, never by a swipe. */
class CustomNoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false

    /**
     * Never intercepting leaves touches to the children of the page, so controls inside pages
     * still receive them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false
}
