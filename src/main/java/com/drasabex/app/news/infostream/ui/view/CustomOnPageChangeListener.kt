/*
 * Toasts once a ViewPager has stayed still for 200 ms after moving, and snaps it onto a page when
 * a scroll stops within 1% of one. Scroll and drag callbacks set mScrolling and cancel the queued
 * toast, while the idle state and page selection clear the flag and queue the toast again.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.viewpager.widget.ViewPager

internal class CustomOnPageChangeListener(private val mViewPager: ViewPager) : ViewPager.OnPageChangeListener {
    private var mScrolling = false
    /**
     * Posts on the main thread, where the pager calls back, and toasts in the pager's context.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    // 滑动停止后提示
    private var mToastRunnable = Runnable {
        // The flag is checked again when the runnable runs, so a post queued before new motion
        // began is dropped.
        if (!mScrolling) {
            Toast.makeText(mContext, "已停止滑动", Toast.LENGTH_SHORT).show()
        }
    }
    private val mContext: Context = mViewPager.context

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                mScrolling = false
                mHandler.postDelayed(mToastRunnable, 200)
            }

            ViewPager.SCROLL_STATE_DRAGGING -> {
                mScrolling = true
                mHandler.removeCallbacks(mToastRunnable)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mScrolling = true
        mHandler.removeCallbacks(mToastRunnable)
        // Example: a positionOffset of 0.005 with 3 pixels jumps to position without animation,
        // while an offset of exactly 0 reports 0 pixels and is left alone.
        if (positionOffsetPixels > 0 && positionOffset < 0.01) {
            mViewPager.setCurrentItem(position, false)
        }
    }

    override fun onPageSelected(position: Int) {
        mScrolling = false
        mHandler.postDelayed(mToastRunnable, 200)
    }
}
