/*
 * Refresh and the empty view set fragment.page to 1 before loadPage, while load more increments it
 * first. TypeAdCallback reads the same page when the answer arrives to decide between replacing
 * and appending. fragment.items and adapter.dataList are kept in step: both are cleared on page 1
 * and both get the same new list. A nonempty load then posts message 1557.
 */
package com.drasabex.app.news.big.ui.home

import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.big.ui.bean.DzKbMessageWrap
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/** Type 0: the empty view reloads the first page; type 1: the back-to-top button. */
class TypeClickListener(private val fragment: TypeFragmentDzKb, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding ?: return
        if (type == 0) {
            binding.emptyView.visibility = View.GONE
            // The loading view stays up until showResult hides it on success or error.
            binding.loadingView.visibility = View.VISIBLE
            // Page 1 makes TypeAdCallback clear both lists when the answer comes.
            fragment.page = 1
            fragment.loadPage()
        } else {
            // Jumps without animation; the button is hidden directly, since scroll callbacks may
            // not report the top at once.
            binding.recyclerView.scrollToPosition(0)
            binding.topButton.visibility = View.GONE
        }
    }
}

/** Pull to refresh reloads the first page; load more loads the next one. */
class TypeRefreshListener(private val fragment: TypeFragmentDzKb) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        fragment.loadPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        fragment.loadPage()
    }
}

/** Shows a loaded page (page 1 replaces the list), then asks for ads to be placed between the items. */
class TypeAdCallback(private val fragment: TypeFragmentDzKb) : NativeCPUManager.CPUAdListener {
    override fun onAdLoaded(list: List<IBasicCPUData>) {
        val binding = fragment.binding ?: return
        // Throws if the fragment has a binding but no adapter.
        val adapter = fragment.adapter!!
        // The page is read at answer time, not at request time.
        if (fragment.page == 1) {
            fragment.items.clear()
            adapter.dataList.clear()
        }
        fragment.items.addAll(list)
        adapter.dataList.addAll(list)
        // A full rebind, since page 1 may have replaced every row.
        adapter.notifyDataSetChanged()
        fragment.isLoaded = true
        showResult(true)
        // Posted only after the new rows are in both lists; an empty page posts nothing.
        if (list.isNotEmpty()) EventBus.getDefault().post(DzKbMessageWrap.getInstance(1557))
    }

    /**
     * The lists keep what they had on error, so earlier rows stay visible.
     */
    override fun onAdError(message: String, code: Int) = showResult(false)

    private fun showResult(success: Boolean) {
        val binding = fragment.binding ?: return
        binding.loadingView.visibility = View.GONE
        // Depends on items, not on success: an empty successful page 1 shows it, while a failure
        // with earlier items does not.
        binding.emptyView.visibility = if (fragment.items.isEmpty()) View.VISIBLE else View.GONE
        // Both are finished because this callback does not know whether a refresh or a load more
        // started the request.
        binding.refreshLayout.finishRefresh(success)
        binding.refreshLayout.finishLoadMore(success)
    }

    override fun onDisLikeAdClick(position: Int, reason: String) {}
    override fun onExitLp() {}
    override fun onVideoDownloadSuccess() {}
    override fun onVideoDownloadFailed() {}
    override fun onLpCustomEventCallBack(params: HashMap<String, Any>, listener: NativeCPUManager.DataPostBackListener) {}
}
