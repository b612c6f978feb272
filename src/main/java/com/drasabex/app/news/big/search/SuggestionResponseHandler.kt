/*
 * Receives suggestion fetch results and applies them to the search activity's views through the
 * given handler. A reply is parsed with parseJsonp before posting; a non-empty item list replaces
 * the activity's suggestions and installs a fresh adapter, while an error hides the list.
 */
package com.drasabex.app.news.big.search

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class SuggestionResponseHandler(private val activity: SearchActivity, private val handler: Handler) :
    SuggestionFetcher.Callback {

    private fun hideRecyclerView(activity: SearchActivity) {
        activity.mRecyclerView?.visibility = View.GONE
    }

    private fun showSearchResults(activity: SearchActivity, searchResponse: SearchResponse) {
        // The field may have been cleared before the reply arrived; then the list stays hidden and
        // the old suggestions are kept.
        if (TextUtils.isEmpty(activity.etSearchEdit!!.text)) {
            activity.mRecyclerView?.visibility = View.GONE
        } else {
            activity.suggestions = searchResponse.items as ArrayList<GItem>
            activity.mRecyclerView?.visibility = View.VISIBLE
            activity.searchHistory!!.visibility = View.GONE
            activity.mRecyclerView?.layoutManager = LinearLayoutManager(activity)
            activity.adapter = SearchHintAdapter(activity.suggestions, HintSelectListener(activity))
            activity.mRecyclerView?.adapter = activity.adapter
        }
    }

    override fun onError(error: String) {

        handler.post {

            hideRecyclerView(activity)
        }
    }

    override fun onResponse(response: String) {
        // Parsing runs on the thread that delivers the response; only the view update is posted.
        val searchResponse = activity.parseJsonp(response)


        // A null, unparseable or empty reply changes nothing, so the previous suggestions stay on
        // screen.
        if (searchResponse != null && searchResponse.items != null && !searchResponse.items.isEmpty()) {
            handler.post { showSearchResults(activity, searchResponse) }
        }


    }
}
