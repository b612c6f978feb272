/*
 * Pages two fixed video channels, with ids 1 and 2, each through its own fragment; only the page
 * on screen is resumed.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drasabex.app.news.infostream.model.entity.YilanFeedChannelItem
import com.drasabex.app.news.infostream.ui.fragment.YilanAuditApiItemFragment

/** One YilanAuditApiItemFragment page a Yilan video channel, titled by the channel's name. */
class YilanAuditApiPagerAdapter(
    context: Context?,
    fm: FragmentManager,
    private val isSimpleMode: Boolean
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** The Yilan video channels (to_feed channel_id). */
    private val channels = mutableListOf(YilanFeedChannelItem("风景", 1), YilanFeedChannelItem("美食", 2))

    /**
     * The fragment gets its index and the channel list and chooses its channel from them.
     */
    override fun getItem(position: Int): Fragment =
        YilanAuditApiItemFragment.newInstance(position, channels, isSimpleMode)

    /**
     * Always 2, since this class never changes the list.
     */
    override fun getCount(): Int = channels.size

    override fun getPageTitle(position: Int): CharSequence = channels[position].text
}
