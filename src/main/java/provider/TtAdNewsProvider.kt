package provider

import android.content.Context
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper

/**
 * Row type 5: an ad row ("TTAd") whose template ad has loaded.
 */
class TtAdNewsProvider(
    context: Context,
    helper: DetailActivityHelper,
    channelName: String,
    onDislike: (Int) -> Unit,
    isExpandedLayout: Boolean
) : NewsItemProvider(context, helper, channelName, onDislike, true, 5, R.layout.news_item_single_image)
