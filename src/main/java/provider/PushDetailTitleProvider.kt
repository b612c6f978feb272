/*
 * Shows only the wrapped item's title, and a wrap with no item is given a null title.
 */
package provider

import android.content.Context
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.model.entity.YilanNewsItemWrap
import com.drasabex.app.news.infostream.ui.brvah.base.BaseViewHolder
import com.drasabex.app.news.infostream.ui.brvah.provider.BaseItemProvider

/** Row type 1 of the video page's related list: a related video's title. */
class PushDetailTitleProvider(context: Context) : BaseItemProvider<YilanNewsItemWrap, BaseViewHolder>() {

    /**
     * This type must differ from PushDetailNewsProvider's type 0, because both serve the same
     * list.
     */
    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.push_detail_item_title

    override fun convert(helper: BaseViewHolder, data: YilanNewsItemWrap, position: Int) {
        helper.setText(R.id.tv_title, data.yilanNewsItem?.title)
    }
}
