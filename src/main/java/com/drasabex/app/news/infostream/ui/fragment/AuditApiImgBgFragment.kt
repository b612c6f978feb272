/*
 * Lays out a tab strip and a pager of audit channels on a layout with an image background, plus a
 * settings entry that one boolean argument can hide. Inflation and the hide decision happen in
 * onCreateView. onViewCreated then runs the tab sizing, and after it the channel loading, since
 * the second step needs the tabs already in place. The binding lives only as long as the view, and
 * every new view fetches the channels again and builds a fresh adapter.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.databinding.FragmentApiAuditImgBgBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.activity.SettingsAuditActivity
import com.drasabex.app.news.infostream.ui.adapter.AuditApiPagerAdapter
import com.drasabex.app.news.infostream.util.DensityUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.infostream.util.hide
import com.umeng.analytics.MobclickAgent

class AuditApiImgBgFragment : Fragment() {

    companion object {
        const val TAG = "MainFragment"

        @Keep
        fun newInstance(param1: Boolean) =
            AuditApiImgBgFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("param1", param1)
                }
            }
    }

    //infoStream 栏目管理
    private val mChannels: MutableList<Config.Data> = mutableListOf()
    /**
     * Assigned in onCreateView and cleared in onDestroyView; every binding!! below assumes a view
     * currently exists.
     */
    private var binding: FragmentApiAuditImgBgBinding? = null

    private fun initChannel() { //设置ViewPager及Tab属性
        val mList = ConfigHelper().getAuditChannels()
        // Emptying first keeps channels from doubling up when the view is recreated, because the
        // list is a field that outlives the view.
        mChannels.clear()
        mChannels.addAll(mList)
        val mViewPagerAdapter = AuditApiPagerAdapter(requireContext(),
            mChannels, childFragmentManager, false)
        binding!!.viewPager.run {
            offscreenPageLimit = 0
            adapter = mViewPagerAdapter
            binding!!.tabs.setTabRippleColorResource(R.color.white)
            // The earlier link in initTabLayout ran with no adapter. This second link, made after
            // the adapter is set, is the one that creates a tab per page.
            binding!!.tabs.setupWithViewPager(this)
        }
    }

    private fun initTabLayout() {
        val viewPager = binding?.viewPager
        val tabLayout = binding!!.tabs
        tabLayout.setupWithViewPager(viewPager)
        val fontSize = AppConfig.getInstance().getString("fontsize")
        val fontLevel = FontSettingUtil.getInfoStreamFontLv(FontSettingUtil.getFontScaleF(fontSize))
        val defaultHeight = 32
        // The height grows by 4dp per font level over 1. For example, level 1 stays at 32dp and
        // level 4 gives (4-1)*4+32 = 44dp.
        val tabHeightDp = (fontLevel - 1) * 4 + defaultHeight
        //改变Tab高度
        val layoutParams = tabLayout.layoutParams
        layoutParams.height = DensityUtil.dp2px(tabLayout.context, tabHeightDp)
        tabLayout.layoutParams = layoutParams

        // A tap is counted as a "setting_click" analytics event, then the settings activity is
        // started.
        binding?.llTitleSetting?.setOnClickListener {
            MobclickAgent.onEvent(requireContext(), "setting_click")
            startActivity(Intent(requireContext(), SettingsAuditActivity::class.java))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentApiAuditImgBgBinding.inflate(inflater, container, false)
        // With no arguments or no "param1" key the result is true, and the entry is shown.
        val showSetting = arguments?.getBoolean("param1", true) ?: true
        if (!showSetting) {
            binding?.llTitleSetting?.hide()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabLayout()
        initChannel()
    }
}
