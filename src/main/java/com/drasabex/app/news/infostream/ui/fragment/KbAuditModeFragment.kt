/*
 * Builds a tabbed pager of audit channels: onCreateView inflates the binding and links the tab
 * strip to the pager. It then loads channels from ConfigHelper into a list and attaches an
 * AuditApiPagerAdapter. Finally it links the tabs again so they show the adapter's pages.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.databinding.LayoutKbAuditModeBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.adapter.AuditApiPagerAdapter

class KbAuditModeFragment : Fragment() {
    private var binding: LayoutKbAuditModeBinding? = null

    private val mChannels = mutableListOf<Config.Data>()

    private fun initTabs() {
        binding?.run {
            tabs.setupWithViewPager(viewPager)
        }
    }

    private fun initChannel() {
        //获取频道
        val channels = ConfigHelper().getAuditChannels()
        // Clearing first keeps channels from doubling when the view is recreated on the same
        // fragment instance, because this list outlives the view.
        mChannels.clear()
        mChannels.addAll(channels)

        //频道分页适配器
        val adapter = AuditApiPagerAdapter(context, mChannels, childFragmentManager, false)
        //设置
        binding!!.run {
            viewPager.offscreenPageLimit = 0
            viewPager.adapter = adapter
            tabs.setupWithViewPager(viewPager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutKbAuditModeBinding.inflate(inflater, container, false)
        initTabs()
        initChannel()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
