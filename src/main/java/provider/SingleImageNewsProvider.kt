package provider

import android.content.Context
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper

/**
 * Row type 2: an item with one picture.
 */
class SingleImageNewsProvider(
    context: Context,
    helper: DetailActivityHelper,
    channelName: String,
    onDislike: (Int) -> Unit,
    isExpandedLayout: Boolean
) : NewsItemProvider(context, helper, channelName, onDislike, true, 2, R.layout.news_item_single_image)
