/*
 * Shows a tabbed pager of channels read from ConfigHelper's audit channel list, with the tab
 * strip's height scaled by the stored font size setting. Several actions open the agreement
 * dialog: tapping the title settings area or the mask view, swiping to a later tab, or receiving a
 * SimpleModeLoadMoreEvent on the bus. Agreeing stores the agree flag and reports the agreement to
 * analytics. onCreate must inflate the binding before initViews and initChannels run, and the bus
 * registration lasts until onDestroy.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.business.analysis.AnalyticsManager
import com.drasabex.app.news.infostream.business.helper.SimpleDialogDelegate
import com.drasabex.app.news.infostream.databinding.ActivitySimpleBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.model.entity.SimpleModeLoadMoreEvent
import com.drasabex.app.news.infostream.ui.adapter.AuditApiPagerAdapter
import com.drasabex.app.news.infostream.util.DensityUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

class SimpleModeActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySimpleBinding

    /**
     * Cleared and refilled from ConfigHelper each time initChannels runs; this list object is the
     * one handed to the pager adapter.
     */
    private var auditChannels: MutableList<Config.Data> = ArrayList()

    private var channelTitles: MutableList<String> = ArrayList()

    private fun initChannels() {
        // This local val shadows the field, so the field is reached through this below.
        val auditChannels = ConfigHelper().auditChannels
        this.auditChannels.clear()
        this.auditChannels.addAll(auditChannels)
        AppLogger.log("SimpleModeActivity=>initChannel" + System.currentTimeMillis())
        val fragmentPagerAdapter = AuditApiPagerAdapter(this, this.auditChannels, supportFragmentManager, true)
        binding.viewPager.let {
            it.offscreenPageLimit = 0
            it.adapter = fragmentPagerAdapter
            binding.tabs.let { tab ->
                tab.setTabRippleColorResource(R.color.white)
                // Called here again after the adapter is set, so the tabs are built from the
                // adapter's page titles; the earlier call in initViews ran before any adapter
                // existed.
                tab.setupWithViewPager(it)
            }
            // Moving forward past the furthest reached page snaps back and asks for agreement
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Starts at 0 and is only ever set to a position not above itself, so it stays 0.
                // Selecting page 2 jumps back to page 0 and opens the dialog, and the resulting
                // onPageSelected(0) takes the else branch.
                private var currentPage = 0

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    if (currentPage < position) {
                        it.setCurrentItem(currentPage, true)
                        showSimpleDialog()
                    } else {
                        currentPage = position
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

    }

    private fun initViews() {
        val viewPager = binding.viewPager
        val tabs = binding.tabs
        tabs.setupWithViewPager(viewPager)
        val fontSize = AppConfig.getInstance().getString("fontsize")
        // Tab height in dp grows by 4 for each font level above 1: level 1 gives 32, and level 3
        // gives 32 + 2 * 4 = 40. The result is then converted to pixels.
        val height = 32 + (FontSettingUtil.getInfoStreamFontLv(FontSettingUtil.getFontScaleF(fontSize)) - 1) * 4
        val layoutParams = tabs.layoutParams
        layoutParams.height = DensityUtil.dp2px(tabs.context, height)
        tabs.layoutParams = layoutParams

        binding.llTitleSetting.setOnClickListener {
            showSimpleDialog()
        }
        binding.viewMask.setOnClickListener {
            showSimpleDialog()
        }
    }

    private fun showSimpleDialog() {
        SimpleDialogDelegate().agree(
            this
        ) {
            // The stored flag and the privacy-agreed report run only when the dialog's agree callback
            // fires.
            lifecycleScope.launch {
                // lifecycleScope ties this coroutine to the activity, so it is cancelled if the
                // activity is destroyed before it finishes.
                AppConfig.getInstance()
                    .putBoolean("agree", true)
                AnalyticsManager.onPrivacyAgreed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("SimpleModeActivity=>onCreate" + System.currentTimeMillis())
        // runCatching keeps a failure in the analytics call from aborting onCreate.
        runCatching {
            MobclickAgent.onEvent(this, "enter_simple_mode")
        }
        binding = ActivitySimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with unregister in onDestroy; while registered, each load-more event opens the
        // agreement dialog.
        EventBus.getDefault().register(this)
        // initViews and initChannels both use binding, so it must be inflated first.
        initViews()
        initChannels()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the dialog can be shown straight from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSimpleModeLoadMoreEvent(event: SimpleModeLoadMoreEvent) {
        showSimpleDialog()
    }
}
