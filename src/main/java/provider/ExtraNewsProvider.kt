package provider

import android.content.Context
import com.drasabex.app.news.infostream.R

/**
 * Row type 6: a video in the expanded layout, played in place.
 */
class ExtraNewsProvider(
    context: Context,
    channelName: String,
    onDislike: (Int) -> Unit,
    isShowDimissBtn: Boolean
) : NewsItemProvider(context, null, channelName, onDislike, isShowDimissBtn, 6, R.layout.news_item_video)
