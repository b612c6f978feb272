/*
 * Binds a native express ad into a recycled container. The row is cleared, the ad's dislike
 * listener is set, the ad is rendered, and its view is moved into the container.
 */
package provider

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.ExpressResponse
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.model.entity.YilanNewsItemWrap
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import com.drasabex.app.news.infostream.ui.brvah.provider.BaseItemProvider

/**
 * Row type 0 of the video page's related list: a native ad; picking a dislike reason hands the
 * row's adapter position to [onDislike].
 */
class PushDetailNewsProvider(
    context: Context,
    private val onDislike: (Int) -> Unit
) : BaseItemProvider<YilanNewsItemWrap, BaseViewHolder>() {

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.push_detail_item_ad

    override fun convert(helper: BaseViewHolder, data: YilanNewsItemWrap, position: Int) {
        val container: FrameLayout = helper.getView(R.id.fl_ad_container)
        // A reused row may still hold the previous ad's view.
        container.removeAllViews()
        // Without an ad the row stays empty.
        val ad = data.nativeAd ?: return
        ad.setAdDislikeListener(object : ExpressResponse.ExpressDislikeListener {
            override fun onDislikeItemClick(reason: String?) {
                onDislike(helper.adapterPosition)
            }

            override fun onDislikeWindowShow() {}

            override fun onDislikeWindowClose() {}
        })
        ad.render()
        val view = ad.expressAdView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
    }
}
