/*
 * A single callback with no arguments, for the pager's owner to react to.
 */
package com.drasabex.app.news.infostream.ui.view

/** Told by NonSwipeableViewPager when a swipe is refused. */
interface ViewPagerSwipeListener {
    fun onSwipeBlocked()
}
