/*
 * Builds a channel page around one list. The constructor adds the wrapper, sets the adapter, and
 * connects the wrapper's refresh callback to loadFirstPage and the adapter's load-more to
 * loadNextPage. refresh and select only call the wrapper's showData. The page field counts the
 * last page appended, and loaded records that a page-1 load succeeded once, so later non-forced
 * calls skip the reload.
 */
package com.drasabex.app.news.infostream.ui.view.item

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.model.entity.SimpleModeLoadMoreEvent
import com.drasabex.app.news.infostream.model.loader.FeedLoader
import com.drasabex.app.news.infostream.ui.adapter.NewsListAdapter
import com.drasabex.app.news.infostream.ui.view.InfoStreamWrapper
import com.drasabex.app.news.infostream.util.ViewUtil
import org.greenrobot.eventbus.EventBus

/**
 * One channel's page of the feed: its list (NewsListAdapter in an InfoStreamWrapper) filled from the
 * content feed page by page. A refresh (first show, pull, tip tap, return to top) loads page 1 and
 * replaces the rows; reaching the end of the list appends the next page.
 */
abstract class AbsNewsItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    val channel: TemplateItemData,
    loader: FeedLoader?,
    isExpandedLayout: Boolean,
    private val allowLoadMore: Boolean = true
) : FrameLayout(context, attrs, defStyle) {

    private val feedLoader = loader ?: FeedLoader(context, AppConfigHolder.feedConfig())
    private val wrapper = InfoStreamWrapper(context)
    private val adapter = NewsListAdapter(
        context, ArrayList(), AppConfigHolder.getDetailActivityHelper(), channel.name, isExpandedLayout
    )
    /**
     * The last page loaded; loadNextPage asks for page + 1 and advances this only when rows come
     * back.
     */
    private var page = 1
    /**
     * Set only by a non-empty first-page result, so a failed first load leaves the page eligible
     * for another non-forced load.
     */
    private var loaded = false

    init {
        addView(wrapper, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        wrapper.setAdapter(adapter)
        wrapper.onRefreshListener = { loadFirstPage() }
        // Load-more is tied to the wrapper's inner RecyclerView, so reaching its end calls
        // loadNextPage.
        adapter.setOnLoadMoreListener({ loadNextPage() }, wrapper.mRecyclerView.getRecyclerView())
    }

    /** Reloads the first page when forced or when nothing has been shown yet. */
    fun refresh(force: Boolean) {
        // Once a first-page load has succeeded, a call without force does nothing.
        if (force || !loaded) wrapper.showData(null)
    }

    /** The page became the current one: it loads if it has not yet. */
    fun select() {
        refresh(false)
    }

    /**
     * Always false: the page never consumes a back press, whatever force is.
     */
    fun handleBackPress(force: Boolean): Boolean = false

    fun onReturnTopRefresh() {
        wrapper.returnToTop()
    }

    private fun loadFirstPage() {
        // channel.code must parse as an Int; toInt() throws on anything else, while "-1" parses.
        feedLoader.load(channel.code.toInt(), 1) { items ->
            ViewUtil.hide(wrapper.mLoadingFlashView)
            // On a null or empty result the old rows stay, and the fail view is shown only if the
            // list has no rows at all.
            if (items.isNullOrEmpty()) {
                wrapper.showError(context.getString(R.string.jryy_info_stream_no_new))
                wrapper.showLoadFail(adapter.data.isEmpty())
                return@load
            }
            loaded = true
            // A successful refresh resets paging, so the next load-more asks for page 2.
            page = 1
            adapter.data.clear()
            adapter.data.addAll(items)
            adapter.notifyDataSetChanged()
            adapter.loadMoreComplete()
            wrapper.showLoadFail(false)
            // The tip carries the number of items returned, for example 10 for a ten-item page.
            wrapper.mRecyclerView.setTipText(context.getString(R.string.jryy_info_stream_refresh_count_hint, items.size))
            wrapper.mRecyclerView.completeRefresh()
        }
    }

    private fun loadNextPage() {
        // Simple mode loads no more: it asks its screen for consent instead.
        if (!allowLoadMore) {
            adapter.loadMoreEnd()
            EventBus.getDefault().post(SimpleModeLoadMoreEvent())
            return
        }
        // page advances only after rows arrive. For example, with page at 3, an empty page 4 ends
        // load-more and page stays 3.
        feedLoader.load(channel.code.toInt(), page + 1) { items ->
            if (items.isNullOrEmpty()) {
                adapter.loadMoreEnd()
                return@load
            }
            page++
            adapter.addData(items)
            adapter.loadMoreComplete()
        }
    }
}
