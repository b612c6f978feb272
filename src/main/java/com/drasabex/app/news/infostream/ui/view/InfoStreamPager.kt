/*
 * Hosts a channel tab strip over a ViewPager and lets InfoStreamPresenter drive both through the
 * InfoStreamView callbacks. initViews must run after the child views exist and after
 * defaultChannels, usePlayer and isShowSetting are set, since it reads them to hide the settings
 * icon and to build the presenter. onChannelsLoaded picks defaultPager, which setupTabs then uses
 * to select the starting tab and page, so channels should be reported before tabs are set up. Page
 * changes go back to the presenter, and reselecting a tab asks it to return to the top and
 * refresh.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.tabs.TabLayout
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.business.presenter.InfoStreamPresenter
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.activity.SettingsActivity2
import com.drasabex.app.news.infostream.ui.fragment.IReturnTopRefresh
import com.drasabex.app.news.infostream.util.DensityUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.infostream.util.MainThreadPoster
import com.drasabex.app.news.infostream.util.TabLayoutStyler
import com.drasabex.app.news.infostream.util.ViewUtil
import contract.InfoStreamView
import com.drasabex.app.news.infostream.app.config.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class InfoStreamPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InfoStreamView, CoroutineScope, IReturnTopRefresh {

    /**
     * Set in initViews, so any call that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: InfoStreamPresenter
    private lateinit var mAdapter: PagerAdapter

    /**
     * Held as a View because the layout may supply either a TabLayout or a SlidingTabLayout, and
     * each use checks the type.
     */
    private lateinit var mTabLayout: View
    private lateinit var mViewPager: ViewPager
    private lateinit var mViewPagerContainer: View

    var defaultChannels: String? = null
    var usePlayer: Boolean = false
    var gradient: Boolean = false   //渐变色
    var mIsImgBg: Boolean = false   //背景图

    /**
     * Index of the first page to show, replaced by onChannelsLoaded.
     */
    private var defaultPager: Int = 1

    var isShowSetting = true


    fun initViews() {
        mTabLayout = findViewById(R.id.tabs1)
        mViewPager = findViewById(R.id.view_pager)
        mViewPagerContainer = findViewById<View>(R.id.ll_container)

        findViewById<View>(R.id.iv_title_setting)?.run {
            setOnClickListener { view: View?->openSettings(view) }
        }

        AppLogger.e("isShowSetting = $isShowSetting")
        if (!isShowSetting) {
            val settingView = findViewById<View>(R.id.iv_title_setting)
            AppLogger.e("isShowSetting = 隐藏 ${if (settingView == null) "null" else "正常"}")
            settingView?.visibility = GONE
        }

        // The presenter receives defaultChannels and usePlayer as they are at this point, and
        // later changes are not passed on.
        mPresenter = InfoStreamPresenter(context, this, defaultChannels, usePlayer)
        mPresenter.initialize()
    }

    fun onShow() {
    }

    fun onHide() {
    }

    fun onRelease() {
    }

    override fun onChannelsLoaded(channels: List<Config.Data>) {
        // A first channel named 本地 makes the second page the default, while any other name or an
        // empty list gives 0.
        defaultPager = if ((channels.firstOrNull()?.channel_name == "本地")) 1 else 0
        ViewUtil.show(mViewPagerContainer)
    }

    override fun setAdapter(adapter: PagerAdapter) {
        this.mAdapter = adapter
        mViewPager.adapter = this.mAdapter
    }

    override fun getCurrentPage(): Int {
        return mViewPager.currentItem
    }

    override fun setupTabs() {
        setupTabLayout()
        // setupTabLayout selects defaultPager before this listener exists, so that first selection
        // does not call the presenter.
        initViewPagerChangeListener()
        setupTabListener()
    }

    private fun setupTabListener() {
        val layout = mTabLayout
        if (layout is TabLayout) {
            layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // 重新选中的操作
                    mPresenter.onReturnTopRefresh()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            })
        }
    }

    private fun initViewPagerChangeListener() {
        // currentPage starts at defaultPager to match the page selected during setup.
        var previousPage = 0
        var currentPage = defaultPager
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                MainThreadPoster.getInstance()?.post {
                    // Every selection stops all playing videos, posted to the main thread.
                    Jzvd.releaseAllVideos()
                }
                previousPage = currentPage
                currentPage = position
                // Example: with currentPage 2, selecting 2 sets both values to 2 and returns
                // without telling the presenter.
                if (position == previousPage) {
                    return
                }
                mPresenter.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }

    private fun setupTabLayout() {
        val tabView = mTabLayout
        if (tabView is TabLayout) {
            tabView.setupWithViewPager(mViewPager)
            try {
                // Moves both the tab strip and the pager to defaultPager. Any exception here is
                // dropped, and the selection is left as it was.
                tabView.selectTab(tabView.getTabAt(defaultPager))
                mViewPager.setCurrentItem(defaultPager)
            } catch (th: Throwable) {
            }
        } else if (tabView is SlidingTabLayout) {
            // A SlidingTabLayout is only bound to the pager. It gets no default selection, no
            // reselect handling and no text styling.
            tabView.setViewPager(mViewPager)
        }

        val fontSize = AppConfig.getInstance().getString("fontsize")
        // 获取当前字体大小
        val currentFontSize: Float = FontSettingUtil.getFontScaleF(fontSize)
        val infoStreamFontLv = FontSettingUtil.getInfoStreamFontLv(currentFontSize)

        // Adds four dp per level above 1 on top of 32 dp, so level 1 gives 32 dp and level 3 gives
        // 40 dp.
        val height = (infoStreamFontLv - 1) * 4 + 32
        val layoutParams = tabView.layoutParams
        layoutParams.height = DensityUtil.dp2px(tabView.context, height.toFloat())
        tabView.setLayoutParams(layoutParams)

        // A base size of 16 scaled by the font setting, so a scale of 1.25 gives 20.
        val newTextSize = 16 * currentFontSize

        if (tabView is TabLayout) {
            val tabStyler = TabLayoutStyler.of(tabView)
            AppLogger.e("tabHeightDp = $height newTextSize = $newTextSize")
            tabStyler.setTextSize(newTextSize, newTextSize)
            tabStyler.setSelectedPosition(defaultPager)
            tabStyler.setOnTabChangedListener { title-> onTabChanged(title) }
        }
    }

    private fun onTabChanged(title: String?) {
    }


    fun dispatchBackPressed(force: Boolean): Boolean {
        return mPresenter.dispatchBackPressed(force)
    }


    override fun onReturnTopRefresh() {
        mPresenter.onReturnTopRefresh()
    }

    fun reloadData() {
        mPresenter.onRefreshRequested()
    }

    private fun openSettings(view: View?) {
        val intent = Intent(context, SettingsActivity2::class.java)
        context.startActivity(intent)
    }

    /**
     * Coroutines launched here run on the main thread under a SupervisorJob, so one child's
     * failure does not cancel the others. The getter reads job on each access, after construction
     * has set it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val job: Job = SupervisorJob()

}
