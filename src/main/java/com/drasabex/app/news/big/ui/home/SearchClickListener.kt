/*
 * Handles one of the search screen's clicks, chosen by the type given at construction: show the
 * history list, clear it, clear the typed keyword or, for any other type, close the
 * AuditSearchActivity.
 */
package com.drasabex.app.news.big.ui.home

import android.view.View
import com.drasabex.app.news.big.search.AuditSearchActivity

class SearchClickListener(
    private val activity: AuditSearchActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            TYPE_SHOW_HISTORY -> activity.initHistoryList()

            // Clearing marks the recent list as limited when it exists, passes null labels, hides
            // the history container and then rebuilds the history list.
            TYPE_CLEAR_HISTORY -> {
                if (activity.recentlySearchRlv != null) {
                    activity.recentlySearchRlv!!.setLimit(true)
                }
                activity.setRecentlyServiceLabels(null)
                activity.searchHistory!!.setVisibility(View.GONE)
                activity.initHistoryList()
            }

            TYPE_CLEAR_KEYWORD -> {
                activity.etSearchEdit!!.setText("")
                if (activity.ivClearSearch != null) {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    activity.ivClearSearch!!.setVisibility(View.INVISIBLE)
                }
            }

            else -> activity.finish()
        }
    }

    companion object {
        const val TYPE_SHOW_HISTORY: Int = 0x00
        const val TYPE_CLEAR_HISTORY: Int = 0x01
        const val TYPE_CLEAR_KEYWORD: Int = 0x02
    }
}
