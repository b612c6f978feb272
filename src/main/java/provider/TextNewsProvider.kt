package provider

import android.content.Context
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper

/**
 * Row type -1: an item without pictures.
 */
class TextNewsProvider(
    context: Context,
    helper: DetailActivityHelper,
    channelName: String
) : NewsItemProvider(context, helper, channelName, null, false, -1, R.layout.news_item_text)
