/*
 * Turns scroll events into position reports and idle-time triggers by asking the RecyclerView
 * whether it can still scroll up or down.
 */
package com.drasabex.app.news.big.weight

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a list's scroll position to [scrollCallback] (1 = at the top, -1 = at the bottom, 0 = between),
 * calls [loadMoreCallback] when a scroll stops at the bottom and [idleCallback] whenever a scroll stops.
 */
class RecycleScrollListener(val context: Context) : RecyclerView.OnScrollListener() {
    var scrollCallback: ((Int) -> Unit)? = null
    var loadMoreCallback: (() -> Unit)? = null
    var idleCallback: (() -> Unit)? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollCallback?.invoke(
            if (!recyclerView.canScrollVertically(-1)) 1 else if (!recyclerView.canScrollVertically(1)) -1 else 0
        )
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging and settling states are ignored; only a stop counts.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Fires on every stop at the bottom, including repeated ones, and always before
        // idleCallback.
        if (!recyclerView.canScrollVertically(1)) loadMoreCallback?.invoke()
        idleCallback?.invoke()
    }
}
