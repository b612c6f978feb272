/*
 * Applies suggestion-fetch results to the activity's views by posting to the given Handler, which
 * the activity builds on the main looper. Errors hide the suggestion list. Responses are unwrapped
 * with parseJsonp, and a null or empty item list is dropped without touching any view. A shown
 * response replaces activity.suggestions and installs a new adapter.
 */
package com.drasabex.app.news.big.search

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class HintResponseHandler(
    private val activity: AuditSearchActivity,
    private val handler: Handler
) : SuggestionFetcher.Callback {

    override fun onError(error: String) {
        handler.post {
            hideRecyclerView(activity)
        }
    }

    override fun onResponse(response: String) {
        val searchResponse = activity.parseJsonp(response)
        if (searchResponse == null || searchResponse.items == null || searchResponse.items.isEmpty()
        ) {
            return
        }

        handler.post {
            showSuggestions(activity, searchResponse)
        }
    }

    private fun hideRecyclerView(activity: AuditSearchActivity) {
        activity.mRecyclerView?.visibility = View.GONE
    }

    private fun showSuggestions(activity: AuditSearchActivity, searchResponse: SearchResponse) {
        // Checked when the post runs, so a late response for text that has since been cleared only
        // hides the list.
        if (TextUtils.isEmpty(activity.etSearchEdit!!.text)) {
            activity.mRecyclerView?.visibility = View.GONE
            return
        }
        activity.suggestions = searchResponse.items as ArrayList<GItem>
        activity.mRecyclerView?.visibility = View.VISIBLE
        activity.searchHistory!!.visibility = View.GONE
        activity.mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        activity.adapter = SearchHintAdapter(
            activity.suggestions,
            HintClickListener(activity)
        )
        activity.mRecyclerView?.adapter = activity.adapter
    }
}
