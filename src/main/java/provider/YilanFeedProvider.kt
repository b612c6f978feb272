/*
 * Converts each YlFeedResult with toFavorite and hands it to a private FavoriteVideoProvider, so
 * layout, binding and tap behave exactly as for a saved video row.
 */
package provider

import android.content.Context
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.model.entity.YlFeedResult
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import com.drasabex.app.news.infostream.ui.brvah.provider.BaseItemProvider

/** A Yilan short video, shown and opened as the video row of the favourites list. */
class YilanFeedProvider(context: Context, helper: DetailActivityHelper) : BaseItemProvider<YlFeedResult, BaseViewHolder>() {
    private val video = FavoriteVideoProvider(context, helper)

    /**
     * This is the same type as FavoriteVideoProvider, whose layout it also returns.
     */
    override fun viewType(): Int = 1

    override fun layout(): Int = video.layout()

    /**
     * A new Favorite is built on every bind and every tap.
     */
    override fun convert(helper: BaseViewHolder, data: YlFeedResult, position: Int) =
        video.convert(helper, data.toFavorite(), position)

    override fun onClick(helper: BaseViewHolder, data: YlFeedResult, position: Int) =
        video.onClick(helper, data.toFavorite(), position)
}
