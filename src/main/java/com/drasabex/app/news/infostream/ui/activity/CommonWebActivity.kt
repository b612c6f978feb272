/*
 * Hosts a web page under a title bar, with a progress bar and an empty-state view that takes the
 * page's place when the web view reports it is hidden. onCreate styles the status bar, obtains
 * CommonWebVM, and queues a coroutine that later loads the view model's URL. It then runs
 * initData, which stores the intent's type and parses the intent into the view model, fills the
 * title bar, and adds a CustomWebView. The font dialog, offered only for the detail type, changes
 * the page's text zoom.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import network.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.business.vm.CommonWebVM
import com.drasabex.app.news.infostream.databinding.ActivityCommonWebBinding
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.view.CustomWebView
import com.drasabex.app.news.infostream.ui.view.WebViewCallback
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.infostream.util.ViewUtil
import com.drasabex.app.news.infostream.app.config.AppLogger
@Keep
class CommonWebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCommonWebBinding

    private lateinit var mWebView: CustomWebView
    private lateinit var viewModel: CommonWebVM

    private var hiddenTapCount = 0

    /**
     * 字体大小变化回调
     */
    @Keep
    private val mFontSettingCallback = object : FontSettingUtil.FontScaleListener {
        override fun onDismiss() {
        }

        override fun onFontScaleChanged(fontScale: Float) {
            // The dialog scale is a multiplier and textZoom a percentage, so a scale of 1.2 gives
            // 120.
            mWebView.settings.textZoom = (fontScale * 100).toInt()
        }
    }

    /**
     * Web 的回调
     */
    @Keep
    private val mWebCallback = object : WebViewCallback {
        override fun onWebViewHide() {
            ViewUtil.hide(binding.flWebViewContainer)
            ViewUtil.show(binding.includeEmpty.emptyView)
            // The progress bar is hidden here only when offline; while connected it stays and
            // onWebProgress keeps updating it.
            if (!NetworkUtils.isConnected(this@CommonWebActivity)) {
                binding.progress.hide()
            }
        }

        override fun onWebViewShow() {
            ViewUtil.show(binding.flWebViewContainer)
            ViewUtil.hide(binding.includeEmpty.emptyView)
            if (!NetworkUtils.isConnected(this@CommonWebActivity)) {
                binding.progress.hide()
            }
        }

        override fun onWebProgress(progress: Int) {
            binding.progress.setWebProgress(progress)
        }
    }

    @Keep
    private fun getTitleSizeValue(): Int {
        return runCatching {
            // Title text sizes for the reg, lrg, xlg and xxl font settings, in that order.
            val values = intArrayOf(13, 18, 23, 30)
            // 未匹配到的字号取默认档位
            var fontIndex = if (AppConfig.getInstance().getString("fontsize") != "reg") 2 else 0
            fontIndex = if (AppConfig.getInstance().getString("fontsize") != "lrg") fontIndex else 1
            fontIndex = if (AppConfig.getInstance().getString("fontsize") != "xlg") fontIndex else 2
            fontIndex = if (AppConfig.getInstance().getString("fontsize") != "xxl") fontIndex else 3

            values[fontIndex]
        }.getOrDefault(23)
    }

    /*--------------------------------------* 动作 *--------------------------------------*/

    @Keep
    private fun initData() {
        runCatching {
            // Order matters: setupWebType stores the type and has the view model parse the intent,
            // which setupTitleBar needs for the title and the detail check; an exception in any
            // step is logged and the steps after it are skipped.
            setupWebType()
            setupTitleBar()
            setupViews()
        }.onFailure {
            AppLogger.e("CommonWebActivity 初始化失败 $it")
        }
    }

    private fun initStateBar() {
        // The mrkw flavor gets a purple placeholder behind the status bar, every other flavor a
        // light one.
        val isMrkw = AppConfigHolder.getConfig().app.flavor == "mrkw"
        if (isMrkw) {
            binding.viewPlaceholder.setBackgroundResource(R.color.purple_500)
        } else {
            binding.viewPlaceholder.setBackgroundResource(R.color.color_fffafafa)
        }
        ImmersionBar.with(this)
            .titleBar(binding.viewPlaceholder)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    /*--------------------------------------* VM *--------------------------------------*/

    @Keep
    private fun initViewModel() {
        val appCtx = application

        viewModel = ViewModelProviders.of(
            this, AppViewModelFactory.getInstance(appCtx)
        ).get(CommonWebVM::class.java)
    }

    @Keep
    private fun initViewObservable() {
        // launchWhenCreated holds the block until the lifecycle reaches CREATED, which is reported
        // after onCreate returns, so mWebView from initData already exists; the URL is read once
        // from the event's current value and nothing loads if it is null.
        lifecycleScope.launchWhenCreated {
            viewModel.getUrlEvent().value?.let {
                loadUrl(it)
                binding.progress.show()
            }
        }
    }

    private fun initViews() {
        binding.tvHide.setOnClickListener {
            // Five taps on tvHide open TestActivity and start the count again from zero.
            hiddenTapCount++
            if (hiddenTapCount == 5) {
                hiddenTapCount = 0
                // 触发点击响应操作
                startActivity(Intent(this@CommonWebActivity, TestActivity::class.java))
            }
        }
    }

    @Keep
    private fun loadUrl(url: String) {
        AppLogger.e("loadUrl = $url")
        mWebView.loadUrl(url)
    }

    /*--------------------------------------* 点击事件 *--------------------------------------*/

    @Keep
    private fun onClickFontScale() {
        FontSettingUtil.showDialog(this, "browser", mFontSettingCallback)
    }

    /*--------------------------------------* 回调 *--------------------------------------*/
    @Keep
    private fun setCallback() {
        viewModel.parseIntent(intent)
    }

    /*--------------------------------------* 样式调整 *--------------------------------------*/

    @Keep
    private fun setupTitleBar() {
        viewModel.getTitleEvent().value?.let {
            binding.titleBar.setTitle(it)
        }
        binding.titleBar.onBackInvoke = {
            onBackPressed()
        }
        binding.titleBar.onSettingInvoke = {
            onClickFontScale()
        }

        // The font setting button is kept only for the detail type; setupWebType stores normal
        // when the intent has no type or an empty one.
        if (viewModel.getRawJsonEvent().value != "detail") {
            binding.titleBar.hideSettingView()
        }
    }

    @Keep
    private fun setupViews() {
        mWebView = CustomWebView(this, callback = mWebCallback)

        // -1 for width and height is MATCH_PARENT, so the web view fills its container.
        binding.flWebViewContainer.addView(mWebView, -1, -1)

        AppLogger.e("字体大小 = " + getTitleSizeValue().toFloat())

        binding.titleBar.setTitleTextSize(getTitleSizeValue().toFloat())
    }

    @Keep
    private fun setupWebType() {
        val type = intent.getStringExtra("type")
        viewModel.getRawJsonEvent().value = if (type.isNullOrEmpty()) "normal" else type
        setCallback()
    }

    /*--------------------------------------* 系统方法 *--------------------------------------*/

    @Keep
    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Keep
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initStateBar()
        initViewModel()
        initViewObservable()
        initData()
        initViews()
    }
}
