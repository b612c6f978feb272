/*
 * Base row binder for the feed's IBasicCPUData items, whose subclasses only pass a view type, a
 * layout, a detail helper and the dislike settings. convert fills the row and gives any Jzvd
 * player the row's position, which VideoPlayHelper later compares with the visible range. onClick
 * plays such a player in place.
 */
package provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bumptech.glide.Glide
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import com.drasabex.app.news.infostream.ui.brvah.provider.BaseItemProvider

/**
 * A row of the news feed: title, source, the item's pictures or its video, and a "not interested"
 * button when the row may be dismissed. Tapping a video row plays it in place; tapping any other
 * row opens the item's page.
 */
abstract class NewsItemProvider(
    context: Context,
    private val detailHelper: DetailActivityHelper?,
    private val channelName: String,
    private val onDislike: ((Int) -> Unit)?,
    private val showDislike: Boolean,
    private val viewType: Int,
    private val layout: Int
) : BaseItemProvider<IBasicCPUData, BaseViewHolder>() {

    override fun viewType(): Int = viewType

    override fun layout(): Int = layout

    override fun convert(helper: BaseViewHolder, data: IBasicCPUData, position: Int) {
        helper.setText(R.id.tv_title, data.title)
        // A null author falls back to the channel name.
        helper.setText(R.id.tv_source, data.author ?: channelName)
        // Full-size pictures come first, and the small ones are used only when that list is null
        // or empty.
        val urls = data.imageUrls.orEmpty().ifEmpty { data.smallImageUrls.orEmpty() }
        listOf(R.id.iv_image1, R.id.iv_image2, R.id.iv_image3).forEachIndexed { i, id ->
            val image: ImageView? = helper.getView(id)
            val url = urls.getOrNull(i)
            // Missing views or URLs are skipped, so a three-picture layout given one URL loads
            // only the first picture.
            if (image != null && url != null) Glide.with(mContext).load(url).into(image)
        }
        val player: Jzvd? = helper.getView(R.id.jz_video)
        if (player != null) {
            player.setUp(data.vUrl, data.title)
            player.positionInList = position
        }
        val dislike: View = helper.getView(R.id.tv_dislike)
        dislike.visibility = if (onDislike != null && showDislike) View.VISIBLE else View.GONE
        // adapterPosition is read at tap time, so the callback gets the row's current place even
        // after earlier rows have been removed.
        dislike.setOnClickListener { onDislike?.invoke(helper.adapterPosition) }
    }

    override fun onClick(helper: BaseViewHolder, data: IBasicCPUData, position: Int) {
        val player: Jzvd? = helper.getView(R.id.jz_video)
        if (player != null) {
            // A video that is already playing keeps running, and a video row never falls through
            // to the detail page.
            if (player.state != Jzvd.STATE_PLAYING) player.startVideo()
            return
        }
        // A row built with no helper does nothing on a tap.
        detailHelper?.openDetail(mContext, data.contentClickUrl, data.title)
    }
}
