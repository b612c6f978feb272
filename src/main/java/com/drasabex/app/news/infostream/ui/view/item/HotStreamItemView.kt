package com.drasabex.app.news.infostream.ui.view.item

import android.content.Context
import android.util.AttributeSet
import com.drasabex.app.news.infostream.model.loader.FeedLoader

/**
 * The hot-list page (channel code "-1"), loading with its own loader.
 */
class HotStreamItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    channel: TemplateItemData,
    loader: FeedLoader? = null,
    isExpandedLayout: Boolean = false
) : AbsNewsItemView(context, attrs, defStyle, channel, loader, isExpandedLayout)
