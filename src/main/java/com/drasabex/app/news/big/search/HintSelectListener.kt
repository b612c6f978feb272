/*
 * Copies the tapped suggestion into the search box, puts the cursor at its end and runs the
 * search.
 */
package com.drasabex.app.news.big.search

class HintSelectListener(private val activity: SearchActivity) : SearchHintAdapter.OnHintClickListener {

    override fun onItemClick(position: Int) {
        // Makes the next afterTextChanged skip fetching suggestions for the text written below.
        activity.isShowHint = false

        activity.etSearchEdit!!.setText(activity.suggestions[position]?.text.toString())
        activity.etSearchEdit!!.setSelection(activity.etSearchEdit!!.text!!.length)
        activity.loadUrl()
    }

}
