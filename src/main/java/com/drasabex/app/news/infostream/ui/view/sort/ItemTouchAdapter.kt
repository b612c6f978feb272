/*
 * One callback taking the dragged item's old and new positions.
 */
package com.drasabex.app.news.infostream.ui.view.sort

/** An adapter whose items can be dragged to a new place. */
interface ItemTouchAdapter {
    fun onMove(fromPosition: Int, toPosition: Int)
}
