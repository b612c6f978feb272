/*
 * Shows a tab strip over a pager of audit channels, with a settings entry that the fragment
 * argument can hide. onCreateView inflates the binding and applies that argument. onViewCreated
 * then sizes the tabs from the stored font setting and only afterwards fills the pager, so both
 * helpers need a live binding. onDestroyView drops the binding, and each new view rebuilds the
 * channel list and adapter.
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
import com.drasabex.app.news.infostream.databinding.ActivityAuditBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.activity.SettingsAuditActivity
import com.drasabex.app.news.infostream.ui.adapter.AuditApiPagerAdapter
import com.drasabex.app.news.infostream.util.DensityUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.infostream.util.hide
import com.umeng.analytics.MobclickAgent

class AuditApiFragment : Fragment() {

    companion object {
        const val TAG = "MainFragment"

        @Keep
        fun newInstance(param1: Boolean) =
            AuditApiFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("param1", param1)
                }
            }
    }

    //infoStream 栏目管理
    private val mChannels: MutableList<Config.Data> = mutableListOf()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below throw outside that
     * window.
     */
    private var binding: ActivityAuditBinding? = null

    private fun initChannel() { //设置ViewPager及Tab属性
        val mList = ConfigHelper().getAuditChannels()
        // Cleared before refilling so that a recreated view does not append the same channels
        // twice. The adapter receives this same list instance.
        mChannels.clear()
        mChannels.addAll(mList)
        val mViewPagerAdapter = AuditApiPagerAdapter(requireContext(),
            mChannels, childFragmentManager, false)
        binding!!.viewPager.run {
            offscreenPageLimit = 0
            adapter = mViewPagerAdapter
            binding!!.tabs.setTabRippleColorResource(R.color.white)
            // initTabLayout linked the tabs before any adapter existed. Linking again after the
            // adapter is set builds the tabs from the adapter's pages.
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
        // Each font level above 1 adds 4dp to the 32dp base, so level 3 gives (3-1)*4+32 = 40dp,
        // converted to pixels below.
        val tabHeightDp = (fontLevel - 1) * 4 + defaultHeight
        //改变Tab高度
        val layoutParams = tabLayout.layoutParams
        layoutParams.height = DensityUtil.dp2px(tabLayout.context, tabHeightDp)
        tabLayout.layoutParams = layoutParams

        // Logs a "setting_click" analytics event before opening the settings screen.
        binding?.llTitleSetting?.setOnClickListener {
            MobclickAgent.onEvent(requireContext(), "setting_click")
            startActivity(Intent(requireContext(), SettingsAuditActivity::class.java))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityAuditBinding.inflate(inflater, container, false)
        // A missing bundle or key falls back to true, so the settings entry stays visible.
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
