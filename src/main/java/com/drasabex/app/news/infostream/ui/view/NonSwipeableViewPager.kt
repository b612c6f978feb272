/*
 * Blocks touch paging unless swipeEnabled is set, and tells the optional listener each time an
 * intercept is refused. setCurrentItem is not overridden, so code can still change pages while
 * swiping is off.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /**
     * Starts false, so a new pager ignores swipes until setSwipeEnabled(true) is called.
     */
    private var swipeEnabled: Boolean = false
    private var viewPagerSwipeListener: ViewPagerSwipeListener? = null

    private fun notifySwipeBlocked() {
        viewPagerSwipeListener?.onSwipeBlocked()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            // Fires on every intercept check while swiping is disabled, which can be many times in
            // one gesture. onTouchEvent refuses silently.
            this.notifySwipeBlocked()
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (this.swipeEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    fun setSwipeEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }

    fun setViewPagerSwipeListener(listener: ViewPagerSwipeListener) {
        this.viewPagerSwipeListener = listener
    }
}
