/*
 * Adapter mixing header items, which have a null yilanNewsItem and get type 0, with news items,
 * which get type 1. The news provider's dislike callback reports a position, and doDislike
 * receives that value minus one before removing the item and redrawing the list.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import com.drasabex.app.news.infostream.model.entity.YilanNewsItemWrap
import com.drasabex.app.news.infostream.ui.brvah.adapter.MultipleItemRvAdapter
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import com.drasabex.app.news.infostream.app.config.AppLogger
import provider.PushDetailNewsProvider
import provider.PushDetailTitleProvider

class PushDetailFeedListAdapter(
    private val context: Context,
    private var mData: MutableList<YilanNewsItemWrap>
) : MultipleItemRvAdapter<YilanNewsItemWrap, BaseViewHolder>(mData) {
    override fun registerItemProviders() {
        mProviderDelegate.apply {
            registerProvider(PushDetailTitleProvider(context))
            // The reported position is reduced by one before it is used as an index into the data.
            registerProvider(PushDetailNewsProvider(context, {
                doDislike(it - 1)
            }))
        }
    }

    override fun getItemViewType(t: YilanNewsItemWrap): Int {
        return if (t.yilanNewsItem == null) 0 else 1
    }

    /**
     * Logs the index and the size, removes the item, then rebinds the whole list rather than
     * notifying a single change.
     */
    private fun doDislike(position: Int) {
        AppLogger.e("doDislike = $position data size = ${data.size}")
        remove(position)
        notifyDataSetChanged()
    }

    companion object {}

    init {
        finishInitialize()
    }
}
