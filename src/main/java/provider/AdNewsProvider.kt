package provider

import android.content.Context
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper

/**
 * Row type 3: an ad item with a video, played in place.
 */
class AdNewsProvider(
    context: Context,
    helper: DetailActivityHelper,
    channelName: String,
    isExpandedLayout: Boolean
) : NewsItemProvider(context, helper, channelName, null, false, 3, R.layout.news_item_video)
