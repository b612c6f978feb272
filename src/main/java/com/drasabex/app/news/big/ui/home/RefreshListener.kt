/*
 * Pages an AuditModeFragmentDzKb through its page counter and loadData on its channel. Load-more
 * advances page by one. Pull-to-refresh resets page to 0 and shows the loading view in place of
 * the empty view before reloading.
 */
package com.drasabex.app.news.big.ui.home

import android.view.View
import com.drasabex.app.news.big.databinding.ActivityMainBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshListener(val fragment: AuditModeFragmentDzKb) : OnRefreshListener, OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        fragment.loadData(fragment.channel)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val binding: ActivityMainBinding = fragment.binding!!
        binding.emptyView.setVisibility(View.GONE)
        fragment.binding!!.loadingView.setVisibility(View.VISIBLE)
        fragment.page = 0
        fragment.loadData(fragment.channel)
    }
}
