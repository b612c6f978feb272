/*
 * Wraps another scroll listener so that it only receives events from the list given at
 * construction. Events from any other RecyclerView this listener is added to are dropped.
 */
package com.drasabex.app.news.infostream.ui.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the scroll events of one list to a delegate, ignoring events of any other list.
 */
class CustomRecyclerOnScrollListener(
    private val recyclerView: RecyclerView,
    private val delegate: RecyclerView.OnScrollListener
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The check is identity, not equality, so only that very list instance reaches the
        // delegate.
        if (recyclerView === this.recyclerView) delegate.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView === this.recyclerView) delegate.onScrolled(recyclerView, dx, dy)
    }
}
