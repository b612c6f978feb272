/*
 * Settings screen built on the mvvmhabit BaseActivity, which binds the fragment_mine_v2 layout to
 * a MainVM obtained through AppViewModelFactory. onCreate keeps the screen on, lets the base class
 * inflate the layout, then hides the audit-mode entries, syncs the recommendation switch and
 * attaches click handlers. One lazily created MineDelegate holds the font, child-mode,
 * recommendation, mini-program and cache actions that the handlers share. Tool rows log an
 * analytics event and then open their own activities, and the status bar is restyled on every
 * resume.
 */
package com.drasabex.app.news.big

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.big.databinding.FragmentMineV2Binding
import com.drasabex.app.news.big.tools.FlashlightActivity
import com.drasabex.app.news.big.tools.MagnifyingGlassActivity
import com.drasabex.app.news.big.tools.TvActivity
import com.drasabex.app.news.big.webview.WebActivity
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.business.vm.MainVM
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.activity.FavoriteActivity
import com.drasabex.app.news.infostream.util.CacheUtil
import com.umeng.analytics.MobclickAgent
import com.drasabex.app.news.infostream.app.config.AppLogger
import me.goldze.mvvmhabit.base.BaseActivity

class SettingActivity : BaseActivity<FragmentMineV2Binding, MainVM>() {
    /**
     * Created on first access, which is initSwitch during onCreate; every click handler then
     * reuses this same instance.
     */
    private val mineDelegate: MineDelegate by lazy { MineDelegate() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 设置常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The init calls below read binding, so they must run after super.onCreate has inflated
        // the layout from initContentView.
        super.onCreate(savedInstanceState)
        initAuditMode()
        initSwitch()
        setListener()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_mine_v2
    }

    override fun initVariableId(): Int {
        return BR.vm
    }

    override fun initViewModel(): MainVM {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(MainVM::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the style comes back after another screen has changed it;
        // titleBar sizes viewPlaceholder to the status bar height, and the dark font keeps the
        // icons readable on the white bar.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .titleBar(binding.viewPlaceholder)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()
    }

    private fun initAuditMode() {
        // A missing key reads as false, so the tv and radio rows show by default and are GONE only
        // when the flag is true; the value is read once, so a later change needs the activity to
        // be recreated.
        val isAuditMode = AppConfig.getInstance().getBoolean("Audit_mode", false)
        AppLogger.info("初始化", "MineFragment 是否审核 = $isAuditMode")
        binding.clTv.visibility = if (isAuditMode) View.GONE else View.VISIBLE
        binding.clRadio.visibility = if (isAuditMode) View.GONE else View.VISIBLE
        // 微信小程序
        binding.viewWx.visibility = View.GONE
        binding.lineWx.visibility = View.GONE
    }

    private fun initSwitch() {
        // Sets ivPersonality to the stored recommendation state before any toggle can run.
        mineDelegate.refreshRecommendSwitch(binding.ivPersonality)
    }

    private fun setListener() {
        binding.viewFont.setOnClickListener {
            mineDelegate.onClickFontSize2(this, null)
        }
        binding.viewChild.setOnClickListener {
            mineDelegate.enterChildMode(this)
        }
        binding.viewFavorites.setOnClickListener {
            startActivity(Intent(this, FavoriteActivity::class.java))
        }
        binding.viewPersonality.setOnClickListener {
            // The row and the switch icon call the same toggle on the same view, so tapping either
            // has the same effect.
            mineDelegate.toggleRecommendSwitch(binding.ivPersonality)
        }
        // 开关
        binding.ivPersonality.setOnClickListener {
            mineDelegate.toggleRecommendSwitch(binding.ivPersonality)
        }

        binding.viewCleanCache.setOnClickListener {
            // The negative button has a null listener, so it only closes the dialog;
            // fakeClearCache runs only from the positive button.
            AlertDialog.Builder(this)
                .setTitle("清除缓存")
                .setMessage("此操作会清除全部缓存，是否继续？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    fakeClearCache()
                }
                .show()
        }

        binding.viewAboutUs.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        binding.viewWx.setOnClickListener {
            mineDelegate.openMiniProgram(this)
        }

        binding.clFlashlight.setOnClickListener {
            runCatching {
                // runCatching drops any exception from the analytics call, so the startActivity
                // below always runs; the other tool rows follow the same pattern.
                MobclickAgent.onEvent(this, "enter_flashlight_page")
            }
            startActivity(Intent(this, FlashlightActivity::class.java))
        }

        binding.clMagnifier.setOnClickListener {
            runCatching {
                MobclickAgent.onEvent(this, "enter_magnifier_page")
            }
            startActivity(Intent(this, MagnifyingGlassActivity::class.java))
        }

        // 央视频
        binding.clTv.setOnClickListener {
            runCatching {
                MobclickAgent.onEvent(this, "enter_tv_page")
            }

            // TvActivity receives the page to load through the "url" extra.
            startActivity(
                Intent(
                    this,
                    TvActivity::class.java
                ).putExtra("url", "https://tv.cctv.com/live/m/index.shtml")
            )
        }
        // 电台
        binding.clRadio.setOnClickListener {
            runCatching {
                MobclickAgent.onEvent(this, "enter_radio_page")
            }
            // The radio row reuses the general WebActivity with the same "url" extra key.
            startActivity(
                Intent(
                    this,
                    WebActivity::class.java
                ).putExtra("url", "https://m.cnr.cn/#/pages/broadcast/broadcast")
            )
        }
    }

    private fun fakeClearCache() {
        // Passes the size that CacheUtil reports for this context to saveCpuCacheSize, then shows
        // the completion toast.
        mineDelegate.saveCpuCacheSize(CacheUtil.getTotalCacheSize(this))
        Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show()
    }
}
