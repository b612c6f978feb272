/*
 * A standalone channel page that turns load-more off by default, so reaching the list end posts a
 * consent event instead of fetching. Its layout is never the expanded one.
 */
package com.drasabex.app.news.infostream.ui.view.item

import android.content.Context
import android.util.AttributeSet
import com.drasabex.app.news.infostream.model.loader.FeedLoader

/**
 * A channel page standing on its own (template feed, simple mode), with its own loader unless given one.
 */
class TemplateItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    dataItem: TemplateItemData,
    loader: FeedLoader? = null,
    allowLoadMore: Boolean = false
) : AbsNewsItemView(context, attrs, defStyle, dataItem, loader, false, allowLoadMore) {

    /** Shows the page: loads it now if forced or not loaded yet. */
    fun setup(force: Boolean) {
        // Forwards to refresh, so a call without force after a successful load does nothing.
        refresh(force)
    }
}
