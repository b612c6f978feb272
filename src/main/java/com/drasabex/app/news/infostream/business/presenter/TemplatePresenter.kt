/*
 * Builds one TemplateItemView page per channel and drives them through a ViewPager, with the same
 * steps as the channel presenter but no feed loader. initialize reads channels, builds the views
 * and then hands an adapter over them to the host view. The host's currentPage decides which view
 * gets refresh and back-press calls. Views are built once and reused, so the adapter only attaches
 * and detaches them.
 */
package com.drasabex.app.news.infostream.business.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.ui.view.item.AbsNewsItemView
import com.drasabex.app.news.infostream.ui.view.item.TemplateItemData
import com.drasabex.app.news.infostream.ui.view.item.TemplateItemView
import contract.InfoStreamView

/**
 * 模板类频道分页 presenter
 */

class TemplatePresenter(
    private val context: Context,
    private val callback: InfoStreamView,
    private val channelJson: String?,
    private val allowLoadMore: Boolean,
) {

    private val itemViews = mutableListOf<AbsNewsItemView>()
    private val channels = mutableListOf<TemplateItemData>()
    private var pagerAdapter: InfoStreamPagerAdapter? = null
    /**
     * Carries one forced reload to the next refresh that finds a valid current page.
     */
    private var pendingRefresh = false

    /**
     * Each call appends to channels and itemViews, so it runs once per presenter.
     */
    fun initialize() {
        loadChannels()
        placeholder()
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

    private fun placeholder() {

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
     * channelJson, if given, replaces the locally saved list. List positions become channel
     * indexes, so the second channel gets index 1 and sits on pager page 1.
     */
    private fun loadChannels() {
        val list = if (channelJson != null) {
            ConfigHelper().parseJson2ConfigData(channelJson)
        } else {
            ConfigHelper().localSavedChannels
        }

        for ((index, data) in list.withIndex()) {
            channels.add(TemplateItemData(index, data.channel_code, data.channel_name))
        }
        callback.onChannelsLoaded(list)
    }

    private fun createItemViews() {
        for (channel in channels) {
            // Every channel gets the same view type, with no loader and the shared allowLoadMore
            // flag.
            val view = TemplateItemView(
                context,
                null,
                0,
                channel,
                null,
                allowLoadMore
            )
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
         * Only detaches the view; it stays in itemViews and is added again when the page returns.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
