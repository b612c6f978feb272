/*
 * Shows the audit-mode home screen, a tab strip over a pager whose pages come from the audit
 * channel list. onCreate inflates the binding and then runs initViews before initChannels.
 * initViews sizes the tab strip from the saved font setting and wires the settings entry.
 * initChannels then fills the channel list and attaches the pager adapter, and the tab labels are
 * built when the tabs are linked to a pager that already has its adapter.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.databinding.ActivityAuditBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.adapter.AuditApiPagerAdapter
import com.drasabex.app.news.infostream.util.DensityUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.umeng.analytics.MobclickAgent

class AuditModeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAuditBinding

    /**
     * Channel list passed to the pager adapter; initChannels clears it before adding, so a
     * repeated call does not duplicate channels.
     */
    private val channels: MutableList<Config.Data> = ArrayList()
    private val titles: MutableList<String> = ArrayList()
    private fun initChannels() {
        val auditChannels = ConfigHelper().auditChannels
        channels.clear()
        channels.addAll(auditChannels)
        val logStr = "AuditModeActivity=>initChannel"
        AppLogger.log(logStr + System.currentTimeMillis())

        val mChannelPagerAdapter = AuditApiPagerAdapter(this, channels, supportFragmentManager, false)
        val viewPager = binding.viewPager
        viewPager.offscreenPageLimit = 0
        viewPager.adapter = mChannelPagerAdapter
        val tabLayout = binding.tabs
        tabLayout.setTabRippleColorResource(R.color.white)
        // Linking again here, after the adapter is set, lets the tab strip create one tab per
        // adapter page; the earlier call in initViews ran before any adapter was attached.
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun initStatistics() {
        val logStr = "AuditModeActivity=>initStatistics  "
        AppLogger.log(logStr + System.currentTimeMillis())
    }

    private fun initViews() {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabs
        tabLayout.setupWithViewPager(viewPager)

        val fontSize = AppConfig.getInstance().getString("fontsize")
        val fontSizeF = FontSettingUtil.getFontScaleF(fontSize)
        val fontLv = FontSettingUtil.getInfoStreamFontLv(fontSizeF)
        // Tab height grows 4dp per font level above 1 from a 32dp base, so level 1 gives 32dp and
        // level 3 gives 40dp; the result is converted to pixels for the layout params.
        val tabHeightDp = (fontLv - 1) * 4 + 32
        val layoutParams = tabLayout.layoutParams
        layoutParams.height = DensityUtil.dp2px(tabLayout.context, tabHeightDp)
        tabLayout.layoutParams = layoutParams

        // 设置点击
        binding.llTitleSetting.setOnClickListener {
            MobclickAgent.onEvent(this, "setting_click")
            startActivity(Intent(this, SettingsAuditActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logStr = "AuditModeActivity=>onCreate"
        AppLogger.log(logStr + System.currentTimeMillis())

        MobclickAgent.onEvent(this, "show_activity_AuditMode")
        // The binding must be inflated before the init steps, since each of them reads the
        // lateinit binding.
        binding = ActivityAuditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initChannels()
        initStatistics()
    }
    override fun onDestroy() {
        super.onDestroy()
        val logStr = "AuditModeActivity=>onDestroy  "
        AppLogger.log(logStr + System.currentTimeMillis())
    }
}
