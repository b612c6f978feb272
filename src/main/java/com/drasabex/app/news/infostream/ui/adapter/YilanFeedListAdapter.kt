/*
 * Single-type adapter for YlFeedResult items. Every item reports view type 1 and is drawn by the
 * one registered YilanFeedProvider, which gets the context and the detail helper. The init block
 * calls finishInitialize after the constructor properties are assigned.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.model.entity.YlFeedResult
import com.drasabex.app.news.infostream.ui.brvah.adapter.MultipleItemRvAdapter
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import provider.YilanFeedProvider

class YilanFeedListAdapter(
    private val context: Context,
    private var mDetailActiveManager: DetailActivityHelper,
    private var mData: MutableList<YlFeedResult>
) : MultipleItemRvAdapter<YlFeedResult, BaseViewHolder>(mData) {
    override fun registerItemProviders() {
        mProviderDelegate.apply {
            registerProvider(
                YilanFeedProvider(
                    context,
                    mDetailActiveManager
                )
            )
        }
    }

    /**
     * The type is the constant 1 for every item, whatever its content.
     */
    override fun getItemViewType(item: YlFeedResult): Int {
        return 1
    }

    companion object {}

    init {
        finishInitialize()
    }
}
