package com.drasabex.app.news.big.ui.home

import android.view.View
import com.drasabex.app.news.big.databinding.ActivityMainBinding

class RefreshListener(val fragment: AuditModeFragmentDzKb) : d4.e, d4.d {
    /**
     * Load-more increments page first, then loads the next page.
     */
    override fun a(refreshLayout: b4.d) {
        fragment.page++
        fragment.loadData(fragment.channel)
    }

    /**
     * Refresh hides the empty view, shows loading and restarts from page 0.
     */
    override fun b(refreshLayout: b4.d) {
        val binding: ActivityMainBinding = fragment.binding!!
        binding.emptyView.setVisibility(View.GONE)
        fragment.binding!!.loadingView.setVisibility(View.VISIBLE)
        fragment.page = 0
        fragment.loadData(fragment.channel)
    }
}
