/*
 * A linear layout manager that prints and drops exceptions thrown during layout, drops any error
 * while starting a smooth scroll, and smooth-scrolls at its own speed.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class InfoStreamLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        try {
            val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    val speed = 40f
                    // This gives 40 ms per inch. At 480 dpi that is about 0.083 ms per pixel, so
                    // 1200 px takes about 100 ms.
                    return speed / displayMetrics.densityDpi
                }

                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    // Delegates to the manager so the scroll direction follows its orientation and
                    // reverse layout.
                    return this@InfoStreamLinearLayoutManager.computeScrollVectorForPosition(
                        targetPosition
                    )
                }
            }

            // 设置目标位置
            smoothScroller.targetPosition = position
            // Any Throwable from building or starting the scroller is dropped, so the list simply
            // does not move.
            startSmoothScroll(smoothScroller)
        } catch (throwable: Throwable) {
        }
    }

}
