/*
 * Binds Favorite rows for a list with several view types. The abstract base fills the title, the
 * source line and up to three pictures, and opens the detail on a tap. Each subclass only fixes
 * its view type, and the video one also sets a layout with a play time. Pictures come from the
 * imagsJson text, which is parsed again on every bind.
 */
package provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import com.drasabex.app.news.infostream.ui.brvah.provider.BaseItemProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import favorite.Favorite

/**
 * The rows of FavoriteListAdapter: title, pictures (imagsJson, up to three) and author and time;
 * a tap opens the item's detail.
 */
abstract class FavoriteProvider(
    private val context: Context,
    private val mDetailActiveManager: DetailActivityHelper
) : BaseItemProvider<Favorite, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_favorite

    override fun convert(helper: BaseViewHolder, data: Favorite, position: Int) {
        helper.setText(R.id.tv_title, data.title)
        // Nulls are dropped before joining: author "A" and time "T" give "A  T", only a time gives
        // "T", and neither gives an empty line.
        helper.setText(R.id.tv_source, listOfNotNull(data.authorName, data.updateTime).joinToString("  "))
        val json = data.imagsJson
        // Null or empty JSON means no pictures, while malformed JSON makes Gson throw out of
        // convert.
        val images: List<String> = if (json.isNullOrEmpty()) emptyList()
        else Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        for ((i, id) in listOf(R.id.iv_image1, R.id.iv_image2, R.id.iv_image3).withIndex()) {
            // A layout without this image view is skipped, so the same loop serves layouts with
            // fewer picture slots.
            val view = helper.getView<ImageView?>(id) ?: continue
            // For example, two URLs show the first two views and hide the third, and any URL past
            // the third is never shown.
            view.visibility = if (i < images.size) View.VISIBLE else View.GONE
            if (i < images.size) Glide.with(view).load(images[i]).into(view)
        }
    }

    override fun onClick(helper: BaseViewHolder, data: Favorite, position: Int) {
        // Passes the stored url and title, either of which may be null, to
        // DetailActivityHelper.openDetail.
        mDetailActiveManager.openDetail(context, data.url, data.title)
    }
}

/** Several pictures (or none listed): view type 0. */
class FavoriteImageProvider(context: Context, helper: DetailActivityHelper) : FavoriteProvider(context, helper) {
    override fun viewType(): Int = 0
}

/** A video (or an item without pictures): the cover with the play time, view type 1. */
class FavoriteVideoProvider(context: Context, helper: DetailActivityHelper) : FavoriteProvider(context, helper) {
    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_favorite_video

    override fun convert(helper: BaseViewHolder, data: Favorite, position: Int) {
        super.convert(helper, data, position)
        // Duration is in seconds, so 125 shows as 02:05; minutes are not capped, so 3725 shows as
        // 62:05.
        helper.setText(R.id.tv_duration, "%02d:%02d".format(data.duration / 60, data.duration % 60))
        helper.setGone(R.id.tv_duration, data.duration > 0)
    }
}

/** An article with one picture: view type 2. */
class FavoriteTextProvider(context: Context, helper: DetailActivityHelper) : FavoriteProvider(context, helper) {
    override fun viewType(): Int = 2
}

/** A Jisu news item: view type 3. */
class FavoriteJisuProvider(context: Context, helper: DetailActivityHelper) : FavoriteProvider(context, helper) {
    override fun viewType(): Int = 3
}
