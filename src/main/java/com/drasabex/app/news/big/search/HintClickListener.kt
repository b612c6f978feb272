/*
 * Handles a suggestion tap by skipping the next fetch, copying the query into the box with the
 * cursor at the end, and submitting it.
 */
package com.drasabex.app.news.big.search

class HintClickListener(val activity: AuditSearchActivity) : SearchHintAdapter.OnHintClickListener {

    override fun onItemClick(pos: Int) {
        activity.isShowHint = false
        activity.etSearchEdit!!.setText(activity.suggestions[pos]?.query.toString())
        activity.etSearchEdit!!.setSelection(activity.etSearchEdit?.text!!.length)
        activity.loadUrl()
    }
}
