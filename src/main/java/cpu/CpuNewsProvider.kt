package cpu

import android.content.Context
import com.drasabex.app.news.infostream.R
import provider.NewsItemProvider

/**
 * Row type 7: an ad item with a video in the expanded layout, played in place.
 */
class CpuNewsProvider(
    context: Context,
    channelName: String,
    onDislike: (Int) -> Unit,
    isShowDimissBtn: Boolean
) : NewsItemProvider(context, null, channelName, onDislike, isShowDimissBtn, 7, R.layout.news_item_video)
