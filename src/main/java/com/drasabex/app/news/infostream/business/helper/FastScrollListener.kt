package com.drasabex.app.news.infostream.business.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FastScrollListener(private val showMore: () -> Unit) : RecyclerView.OnScrollListener() {

    private var isScrollingDown = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Any positive dx or dy counts as downward, and only the last scroll event before idle
        // decides.
        isScrollingDown = dx > 0 || dy > 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        /** 停止滑动时，若此前在向下滑动且最后完整可见项已到倒数第5项或其后，则加载更多 */
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // With 20 items it fires when position 15 or a later one is the last fully visible
            // item, so a fling that stops at the end loads more too.
            if (lastVisiblePosition >= layoutManager.itemCount - 5 && isScrollingDown) {
                showMore.invoke()
            }
        }
    }

}
