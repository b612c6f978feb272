package provider

import android.content.Context
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper

/**
 * Row type 15: an ad row ("TTAd") without a loaded template ad, shown as text.
 */
class DefaultNewsProvider(
    context: Context,
    helper: DetailActivityHelper,
    channelName: String,
    onDislike: (Int) -> Unit
) : NewsItemProvider(context, helper, channelName, onDislike, true, 15, R.layout.news_item_text)
