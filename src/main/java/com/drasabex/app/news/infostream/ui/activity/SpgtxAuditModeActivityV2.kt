/*
 * Shows audit channel pages in a tabbed pager, with a title-bar button that opens the audit
 * settings screen. The height of the tab strip follows the user's stored font size setting.
 * onCreate registers on EventBus and removes any sticky ChildModeMessageEvent and
 * ChildModeMessageEvent2 left on the bus; a later ChildModeMessageEvent finishes the activity.
 * initTabs must run before initChannels, which sets the adapter and links the tabs again.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.databinding.ActivityAuditSpgtx2Binding
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent2
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.adapter.YilanAuditApiPagerAdapter
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.infostream.util.DensityUtil
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpgtxAuditModeActivityV2 : AppCompatActivity() {

    private lateinit var binding: ActivityAuditSpgtx2Binding
    private val channels = mutableListOf<Config.Data>()
    private val channelTitles = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        EventBus.getDefault().removeStickyEvent(ChildModeMessageEvent::class.java)
        EventBus.getDefault().removeStickyEvent(ChildModeMessageEvent2::class.java)
        AppLogger.instance.log("SpgtxAuditModeActivityV2=>onCreate  ${System.currentTimeMillis()}")
        binding = ActivityAuditSpgtx2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarView(binding.viewPlaceholder)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        initTabs()
        initChannels()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The analytics SDK is told the process may end every time this activity is destroyed.
        MobclickAgent.onKillProcess(this)
    }

    private fun initTabs() {
        binding.tabs.setupWithViewPager(binding.viewPager)
        val fontSize: String = AppConfig.getInstance().getString("fontsize")
        val fontLevel = FontSettingUtil.getInfoStreamFontLv(FontSettingUtil.getFontScaleF(fontSize))
        // Example: font level 1 gives 32 dp, and level 3 gives 32 + 4 * 2 = 40 dp. The dp value is
        // then converted to pixels for the tabs' layout height.
        val tabHeightDp = 32 + 4 * (fontLevel - 1)
        val tabHeightPx = DensityUtil.dp2px(binding.tabs.context, tabHeightDp)
        val layoutParams = binding.tabs.layoutParams
        layoutParams.height = tabHeightPx
        // Assigning layoutParams back is what applies the changed height to the view.
        binding.tabs.layoutParams = layoutParams
        binding.llTitleSetting.setOnClickListener {
            MobclickAgent.onEvent(this, "setting_click")
            startActivity(Intent(this, SettingsAuditActivity::class.java))
        }
    }

    private fun initChannels() {
        val configHelper = ConfigHelper()
        val auditChannels = configHelper.getAuditChannels()
        // Clearing before addAll keeps repeated calls from duplicating channels.
        channels.clear()
        channels.addAll(auditChannels)
        AppLogger.instance.log("SpgtxAuditModeActivityV2=>initChannel${System.currentTimeMillis()}")
        // The channels list is not passed to this adapter.
        val fragmentPagerAdapter = YilanAuditApiPagerAdapter(this, supportFragmentManager, false)
        // ViewPager treats any limit below 1 as 1, so this keeps the default of one page on each
        // side.
        binding.viewPager.offscreenPageLimit = 0
        binding.viewPager.adapter = fragmentPagerAdapter
        binding.tabs.setTabRippleColorResource(R.color.white)
        // This is linked a second time because the call in initTabs ran while no adapter was set,
        // and this call builds the tabs from the adapter's pages.
        binding.tabs.setupWithViewPager(binding.viewPager)
    }

    /**
     * Only ChildModeMessageEvent is subscribed here; ChildModeMessageEvent2 is only removed as a
     * sticky event in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
   fun onMessageEvent(event : ChildModeMessageEvent) {
       finish()
   }

}
