/*
 * Wraps ViewPager so that an IllegalArgumentException thrown while handling touch is printed and
 * treated as an unhandled event, and so that every page change jumps without scrolling.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MyCustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }

    }

    /**
     * Both overloads pass false, so a caller asking for a smooth scroll still gets an instant
     * jump.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
