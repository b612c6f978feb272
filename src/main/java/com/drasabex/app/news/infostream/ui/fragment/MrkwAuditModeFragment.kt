/*
 * Shows audit channels in a styled tab pager with a settings button. initTabs colours the tab
 * strip, links it to the pager, installs a selection listener and wires the settings icon; then
 * initChannel loads channels from ConfigHelper and attaches an AuditApiPagerAdapter. The selection
 * listener swaps the strip between two colour schemes depending on the chosen tab, and it logs
 * each selection.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.databinding.LayoutMrkwAuditModeBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.activity.SettingsAuditActivity
import com.drasabex.app.news.infostream.ui.adapter.AuditApiPagerAdapter
import com.umeng.analytics.MobclickAgent
import com.drasabex.app.news.infostream.app.config.AppLogger
class MrkwAuditModeFragment : Fragment() {
    private var binding: LayoutMrkwAuditModeBinding? = null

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
                // This link happens before any adapter exists; initChannel links again once the
                // adapter is set, so the tabs are built from its page titles.
                setupWithViewPager(viewPager)

                // The listener is added separately from the pager link, so the later
                // setupWithViewPager call in initChannel leaves it registered.
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Only the tab titled 热榜 gets the purple_500 background with a white
                        // indicator and white text in both states. Every other tab restores the
                        // starting scheme set above, so this branch must stay in step with those
                        // initial calls.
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

        binding?.run {
            ivTitleSetting.setOnClickListener {
                // Records the click as a Umeng analytics event before opening
                // SettingsAuditActivity.
                MobclickAgent.onEvent(context, "setting_click")
                startActivity(Intent(context, SettingsAuditActivity::class.java))
            }
        }

    }

    private fun initChannel() {
        //获取频道
        val channels = ConfigHelper().getAuditChannels()
        mChannels.clear()
        // The list is a field that outlives the view, so clearing it first stops channels from
        // being added twice when onCreateView runs again.
        mChannels.addAll(channels)

        //频道分页适配器
        val adapter = AuditApiPagerAdapter(context, mChannels, childFragmentManager)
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
        binding = LayoutMrkwAuditModeBinding.inflate(inflater, container, false)
        initTabs()
        initChannel()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
