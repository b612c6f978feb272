package provider

import android.content.Context
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper

/**
 * Row type 0: an item with three or more pictures.
 */
class ThreeImageNewsProvider(
    context: Context,
    helper: DetailActivityHelper,
    channelName: String,
    onDislike: (Int) -> Unit,
    isExpandedLayout: Boolean
) : NewsItemProvider(context, helper, channelName, onDislike, true, 0, R.layout.news_item_three_image)
