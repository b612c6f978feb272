/*
 * Builds one news page per channel and drives them through a ViewPager. initialize reads the
 * channel list, creates a FeedLoader, builds one item view per channel and then hands an adapter
 * over those views to the host view, in that order. The host's currentPage decides which item view
 * receives refresh, back-press and return-to-top calls. Views are built once and kept in
 * itemViews, so the adapter only attaches and detaches them.
 */
package com.drasabex.app.news.infostream.business.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.model.loader.FeedLoader
import com.drasabex.app.news.infostream.ui.fragment.IReturnTopRefresh
import com.drasabex.app.news.infostream.ui.view.item.AbsNewsItemView
import com.drasabex.app.news.infostream.ui.view.item.HotStreamItemView
import com.drasabex.app.news.infostream.ui.view.item.InfoStreamItemView
import com.drasabex.app.news.infostream.ui.view.item.TemplateItemData
import com.drasabex.app.news.infostream.app.config.AppLogger
import contract.InfoStreamView

/**
 * 信息流频道分页 presenter，每个频道对应一个条目视图
 */

class InfoStreamPresenter(
    private val context: Context,
    private val callback: InfoStreamView,
    private val channelJson: String?,
    private val allowLoadMore: Boolean,
) : IReturnTopRefresh {

    /**
     * Created in initLoader and passed to every InfoStreamItemView; it is still null if
     * createItemViews runs first.
     */
    private var feedLoader: FeedLoader? = null
    /**
     * Indexed by pager position, so its size is the page count and entry i belongs to channels[i].
     */
    private val itemViews = mutableListOf<AbsNewsItemView>()
    private val channels = mutableListOf<TemplateItemData>()
    private var pagerAdapter: InfoStreamPagerAdapter? = null
    /**
     * Set by onRefreshRequested and cleared only by a refreshCurrentItem call that finds a valid
     * current page.
     */
    private var pendingRefresh = false

    /**
     * Channels must be filled before views are built, and the adapter comes last so its count
     * matches the finished list. Each call appends to channels and itemViews, so it runs once per
     * presenter.
     */
    fun initialize() {
        loadChannels()
        initLoader()
        createItemViews()
        initAdapter()
    }

    /**
     * The refresh goes to callback.currentPage, while select goes to position.
     */
    fun onPageSelected(position: Int) {
        refreshCurrentItem()
        selectItem(position)
    }

    fun onRefreshRequested() {
        pendingRefresh = true
        refreshCurrentItem()
    }

    /**
     * False when currentPage has no view or the view leaves the press unhandled.
     */
    fun dispatchBackPressed(force: Boolean): Boolean {
        return getItemView(callback.currentPage)?.handleBackPress(force) == true
    }

    override fun onReturnTopRefresh() {
        getItemView(callback.currentPage)?.onReturnTopRefresh()
    }

    private fun refreshCurrentItem() {
        val index = callback.currentPage
        if (index in itemViews.indices) {
            itemViews[index].refresh(pendingRefresh)
            // A requested refresh forces one reload; later page selections load as usual.
            pendingRefresh = false
        }
    }

    private fun getItemView(position: Int): AbsNewsItemView? {
        return itemViews.getOrNull(position)
    }

    private fun selectItem(position: Int) {
        itemViews.getOrNull(position)?.select()
    }

    private fun initAdapter() {
        pagerAdapter = InfoStreamPagerAdapter()
        callback.setAdapter(pagerAdapter!!)
        callback.setupTabs()
    }

    /**
     * channelJson, if given, replaces the configured list. List positions become channel indexes,
     * e.g. three channels get indexes 0, 1 and 2, matching pager pages.
     */
    private fun loadChannels() {
        val list = if (channelJson != null) {
            ConfigHelper().parseJson2ConfigData(channelJson)
        } else {
            ConfigHelper().getFinalChannels()
        }
        for ((index, data) in list.withIndex()) {
            AppLogger.e("index == $data")
            channels.add(TemplateItemData(index, data.channel_code, data.channel_name))
        }
        callback.onChannelsLoaded(list)
    }

    private fun initLoader() {
        val cfg = AppConfigHolder.feedConfig()
        feedLoader = FeedLoader(context, cfg)
    }

    private fun createItemViews() {
        for (channel in channels) {
            // Channels with code "-1" get a HotStreamItemView with no loader and load-more off;
            // all others share feedLoader and use allowLoadMore.
            val view = if (channel.code == "-1") {
                HotStreamItemView(context, null, 0, channel, null, false)
            } else {
                InfoStreamItemView(context, null, 0, channel, feedLoader, allowLoadMore)
            }
            itemViews.add(view)
        }
    }

    inner class InfoStreamPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun getCount(): Int = itemViews.size

        override fun getPageTitle(position: Int): CharSequence {
            return if (position in itemViews.indices) {
                itemViews[position].channel.name
            } else {
                ""
            }
        }

        /**
         * The view itself is the page key, which is why isViewFromObject compares by equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = itemViews[position]
            container.addView(view)
            return view
        }

        /**
         * Only detaches the view; it stays in itemViews and is added again unchanged when the page
         * returns.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
