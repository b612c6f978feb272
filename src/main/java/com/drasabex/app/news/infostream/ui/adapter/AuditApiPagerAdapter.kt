/*
 * Pages one fragment per channel, and only the page on screen is resumed.
 */
package com.drasabex.app.news.infostream.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.fragment.AuditApiItemFragment

/** One AuditApiItemFragment page a channel, titled by the channel's name. */
class AuditApiPagerAdapter(
    context: Context?,
    private val channels: MutableList<Config.Data>,
    fm: FragmentManager,
    private val isSimpleMode: Boolean = false
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each fragment gets its position and the whole list; the pager calls this only when it has no
     * fragment for that position yet.
     */
    override fun getItem(position: Int): Fragment =
        AuditApiItemFragment.newInstance(position, channels, isSimpleMode)

    override fun getCount(): Int = channels.size

    /**
     * Throws if position is outside the list.
     */
    override fun getPageTitle(position: Int): CharSequence = channels[position].channel_name
}
