/*
 * A single callback with no arguments or result; each implementing page decides how to scroll and
 * reload.
 */
package com.drasabex.app.news.infostream.ui.fragment

/**
 * A page that can scroll back to its top and refresh (re-tapping the selected tab).
 */
interface IReturnTopRefresh {
    fun onReturnTopRefresh()
}
