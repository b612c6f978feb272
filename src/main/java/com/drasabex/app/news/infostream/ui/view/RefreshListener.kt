/*
 * Three callbacks with no result; onRefresh separates a programmatic refresh from a pull by its
 * tag.
 */
package com.drasabex.app.news.infostream.ui.view

/**
 * What Pull2RefreshFrameLayout reports to its owner: a refresh was asked for (with the tag given to
 * startRefresh, null for a pull), and a list scroll started or settled.
 */
interface RefreshListener {
    fun onRefresh(tag: Any?)

    fun onScrollStart()

    fun onScrollIdle()
}
