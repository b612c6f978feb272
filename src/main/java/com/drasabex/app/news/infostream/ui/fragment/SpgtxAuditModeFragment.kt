/*
 * Shows a tab pager styled like the other audit screens but backed by YilanAuditApiPagerAdapter.
 * initTabs colours the tab strip, links it to the pager and installs a selection listener; then
 * initChannel fills the channel list from ConfigHelper and attaches the adapter. The adapter is
 * built from the context and child fragment manager only, not from the channel list. The binding
 * is released in onDestroyView.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.databinding.LayoutSpgtxAuditModeBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.adapter.YilanAuditApiPagerAdapter
import com.drasabex.app.news.infostream.app.config.AppLogger
class SpgtxAuditModeFragment : Fragment() {
    private var binding: LayoutSpgtxAuditModeBinding? = null

    private val mChannels = mutableListOf<Config.Data>()

    private fun initTabs() {
        binding?.run {
            tabs.apply {
                //水波纹颜色
                setTabRippleColorResource(R.color.white)
                // 设置TabLayout的背景
                setBackgroundResource(R.color.white)
                // 设置Tab标题的指示器（就是tab选中时的那条下划线）颜色
                setSelectedTabIndicatorColor(Color.parseColor("#E12619"))
                // 设置Tab标题，参数为：默认(未选中)的颜色，选中的颜色
                setTabTextColors(Color.BLACK, Color.parseColor("#DE3B3B"))
                // This first link runs before the adapter is attached; the second call in
                // initChannel rebuilds the tabs from the adapter.
                setupWithViewPager(viewPager)

                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Selecting the tab titled 热榜 switches the strip to a purple_500
                        // background with a white indicator and white text; any other tab restores
                        // the initial white scheme set at the top of this block.
                        if(tab.text == "热榜"){
                            tabs.apply {
                             setBackgroundResource(R.color.purple_500)

                                // 设置Tab标题的指示器（就是tab选中时的那条下划线）颜色
                                setSelectedTabIndicatorColor(Color.WHITE)
                                setTabTextColors(Color.WHITE, Color.WHITE)

                            }

                        }else{
                            tabs.apply {
                                setBackgroundResource(R.color.white)
                                // 设置Tab标题的指示器（就是tab选中时的那条下划线）颜色
                                setSelectedTabIndicatorColor(Color.parseColor("#E12619"))
                                setTabTextColors(Color.BLACK, Color.parseColor("#DE3B3B"))

                            }
                        }

                        AppLogger.log("onTabSelected: "+tab.text)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }

                })

            }

        }

    }

    private fun initChannel() {
        //获取频道
        val channels = ConfigHelper().getAuditChannels()
        mChannels.clear()
        mChannels.addAll(channels)

        //频道分页适配器
        val adapter = YilanAuditApiPagerAdapter(context,  childFragmentManager, false)
        //设置
        binding!!.run {
            viewPager.offscreenPageLimit = 0
            viewPager.adapter = adapter
            tabs.setTabRippleColorResource(R.color.white)
            tabs.setupWithViewPager(viewPager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutSpgtxAuditModeBinding.inflate(inflater, container, false)
        initTabs()
        initChannel()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding when the view goes away avoids holding the old views while the
        // fragment itself may be kept on the back stack.
        binding = null
    }
}
