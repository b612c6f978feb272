/*
 * Hosts a tab strip and a ViewPager for an information feed, and hands loading, paging and back
 * handling to a TemplatePresenter, for which it is also the InfoStreamView callback. Callers set
 * defaultChannels, setShowSetting and setUsePlayer first, then call initViews, which finds the
 * child views and builds and initializes the presenter from those values. loadData,
 * dispatchBackPressed and the view callbacks all need initViews to have run. setupTabs binds
 * whichever tab widget the layout holds and sizes it from the font setting, and a page listener
 * forwards real page changes to the presenter.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.tabs.TabLayout
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.business.presenter.TemplatePresenter
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.activity.SettingsActivity2
import com.drasabex.app.news.infostream.util.DensityUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.infostream.util.TabLayoutStyler
import com.drasabex.app.news.infostream.util.ViewUtil
import contract.InfoStreamView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.drasabex.app.news.infostream.app.config.AppLogger
class TemplatePager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope, InfoStreamView {

    var defaultChannels: String? = null

    /**
     * A supervisor job, so one failed child coroutine does not cancel the others launched in this
     * main-thread scope.
     */
    private val mainJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = mainJob + Dispatchers.Main

    /**
     * Typed as View because the layout may hold either a material TabLayout or a SlidingTabLayout;
     * setupTabLayout checks which one it is.
     */
    private lateinit var tabLayout: View
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: PagerAdapter
    private lateinit var viewPagerContainer: View

    private var usePlayer: Boolean = false
    private var gradient: Boolean = false

    private var showSetting: Boolean = true

    private lateinit var templatePresenter: TemplatePresenter

    /**
     * Needs initViews first, since both steps use the lateinit tabLayout and viewPager.
     */
    override fun setupTabs() {
        setupTabLayout()
        initViewPagerListener()
    }

    override fun onChannelsLoaded(channels: List<Config.Data>) {
        // Only reveals the container; the channel list itself is not read here.
        ViewUtil.show(viewPagerContainer)
    }

    override fun getCurrentPage(): Int {
        return viewPager.currentItem
    }

    fun onResume() {

    }

    fun onPause() {

    }

    fun dispatchBackPressed(force: Boolean): Boolean {
        return templatePresenter.dispatchBackPressed(force)
    }

    fun onDestroy() {

    }

    fun initViews() {
        // The tabs1, view_pager and ll_container IDs must be present in the inflated layout; only
        // the setting icon is looked up as nullable.
        tabLayout = findViewById(R.id.tabs1)
        viewPager = findViewById(R.id.view_pager)
        viewPagerContainer = findViewById(R.id.ll_container)
        findViewById<View?>(R.id.iv_title_setting)?.setOnClickListener { v: View? ->
            onSettingClick(v)
        }
        AppLogger.e("isShowSetting = ${showSetting}")
        // showSetting is read only here, so setShowSetting has an effect only when it is called
        // before initViews.
        if (!showSetting) {
            val settingView: View? = findViewById(R.id.iv_title_setting)
            AppLogger.e("isShowSetting = 隐藏 ${if (settingView == null) "null" else "正常"}")
            settingView?.visibility = GONE
        }
        // defaultChannels and usePlayer are passed in at this point; changing them afterwards does
        // not reach the presenter.
        templatePresenter = TemplatePresenter(
            context = context,
            callback = this,
            channelJson = defaultChannels,
            allowLoadMore = usePlayer,
        )
        templatePresenter.initialize()
    }

    fun loadData() {
        templatePresenter.onRefreshRequested()
    }

    override fun setAdapter(adapter: PagerAdapter) {
        this.adapter = adapter;
        viewPager.adapter = adapter
    }

    fun setGradient(gradient: Boolean) {
        this.gradient = gradient
    }

    /** 控制「设置」入口是否显示，默认显示 */
    fun setShowSetting(show: Boolean) {
        this.showSetting = show
    }

    fun setUsePlayer(usePlayer: Boolean) {
        this.usePlayer = usePlayer
    }

    private fun initViewPagerListener() {
        // Both start at 0, so a first selection of page 0 counts as no change.
        var previousPosition = 0
        var currentPosition = 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                previousPosition = currentPosition
                currentPosition = position
                // Skips the presenter when the selected page equals the previous one: going from 0
                // to 2 notifies with 2, while a repeat selection of 2 does not.
                if (position == previousPosition) {
                    return
                }
                templatePresenter.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private fun setupTabLayout() {
        // A tab view of any other type is left unbound from the pager.
        if (tabLayout is TabLayout) {
            val tabLayoutTmp = tabLayout as TabLayout
            tabLayoutTmp.setupWithViewPager(viewPager)
        } else if (tabLayout is SlidingTabLayout) {
            val tabLayoutTmp = tabLayout as SlidingTabLayout
            tabLayoutTmp.setViewPager(viewPager)
        }

        val fontSize = AppConfig.getInstance().getString("fontsize")
        val fontScale = FontSettingUtil.getFontScaleF(fontSize)
        val levelsAboveFirst =
            FontSettingUtil.getInfoStreamFontLv(fontScale) - 1
        // Adds 4dp per font level above the first: a level of 3 gives 32 + 2 * 4 = 40dp, and a
        // level of 1 keeps 32dp.
        val tabHeightDp = 32 + levelsAboveFirst * 4

        val layoutParams = tabLayout.layoutParams
        layoutParams.height = DensityUtil.dp2px(tabLayout.context, tabHeightDp.toFloat())
        tabLayout.layoutParams = layoutParams
        if (tabLayout is TabLayout) {
            val tabLayoutTmp = tabLayout as TabLayout
            val tabLayoutStyler = TabLayoutStyler.of(tabLayoutTmp)
            // Text scales by the same font factor, so 1.2 gives 19.2. This restyling applies only
            // to a material TabLayout.
            val textSize = 16 * fontScale
            AppLogger.e("tabHeightDp = ${tabHeightDp} newTextSize = ${textSize}")
            tabLayoutStyler.setTextSize(textSize, textSize)
            tabLayoutStyler.setStyle(0)
            tabLayoutStyler.setOnTabChangedListener { onTabChanged(it) }
        }
    }

    private fun onTabChanged(title: String) {
    }

    private fun onSettingClick(view: View?) {
        val context = getContext()
        val intent = Intent(context, SettingsActivity2::class.java)
        context.startActivity(intent)
    }
}
