/*
 * Hosts the child-mode screen: a web view that loads a fixed portal page, or a url from the
 * intent, under a title bar, while the base class reports pause and resume timing. onCreate
 * registers on the EventBus and builds the view model. initData then posts a
 * ChildModeMessageEvent, stores the intent type, sets up the title bar, creates the web view and
 * loads the page. Any ChildModeMessageEvent2 closes the screen. Leaving child mode goes through
 * the password screen with state "quit". Each resume checks the allowed time unless the intent
 * says "available".
 */
package com.drasabex.app.news.protocal.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProviders
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.business.vm.CommonWebVM
import com.drasabex.app.news.infostream.databinding.ActivityChildModeBinding
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent2
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.view.CustomWebView
import com.drasabex.app.news.infostream.ui.view.WebViewCallback
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.infostream.util.ViewUtil
import com.umeng.analytics.MobclickAgent
import manager.AppManager
import com.drasabex.app.news.infostream.app.config.AppLogger
import childmode.ChildModeManager
import network.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc : 儿童模式
 */

class ChildModeActivity : BaseChildModeActivity() {

    /**
     * Default page, used when the intent carries no "url" extra.
     */
    private val url = "https://portal.example/youngsters-mode-video/index.html#/"

    private lateinit var webView: CustomWebView
    private lateinit var binding: ActivityChildModeBinding
    private var backPressedOnce = false
    /**
     * Wall-clock time of the last back press; starting at 0 makes the first press show the
     * warning.
     */
    private var lastBackPressTime: Long = 0
    private lateinit var viewModel: CommonWebVM

    @Keep
    private val mFontSettingCallback = object : FontSettingUtil.FontScaleListener {
        override fun onFontScaleChanged(scale: Float) {
            // textZoom is a percentage, so a scale of 1.15 gives 115; toInt truncates, so 1.125
            // gives 112.
            webView.settings.textZoom = (scale * 100).toInt()
        }

        override fun onDismiss() {
        }
    }

    @Keep
    private val mWebCallback = object : WebViewCallback {
        override fun onWebViewShow() {
            ViewUtil.visible(binding.flWebViewContainer)
            // With no network the progress bar is hidden; otherwise it is left for onWebProgress
            // to drive.
            if (!NetworkUtils.isNetworkAvailable(this@ChildModeActivity)) binding.progress.hide()
        }

        override fun onWebViewHide() {
            ViewUtil.gone(binding.flWebViewContainer)
            if (!NetworkUtils.isNetworkAvailable(this@ChildModeActivity)) binding.progress.hide()
        }

        override fun onWebProgress(progress: Int) {
            binding.progress.setWebProgress(progress)
        }
    }

    // Maps the stored "fontsize" setting to a title text size, 23 when it cannot be read
    @get:Keep
    private val titleSizeValue: Int
        get() {
            val values = intArrayOf(13, 18, 23, 30)
            return try {
                // Any other or missing value keeps index 2, which gives 23, and "xlg" also gives
                // 23. For example, "lrg" sets index 1 and yields 18. The setting is read again for
                // each comparison.
                var index = 2
                if ("reg" == AppConfig.getInstance().getString("fontsize")) index = 0
                if ("lrg" == AppConfig.getInstance().getString("fontsize")) index = 1
                if ("xlg" == AppConfig.getInstance().getString("fontsize")) index = 2
                if ("xxl" == AppConfig.getInstance().getString("fontsize")) index = 3
                values[index]
            } catch (throwable: Throwable) {
                23
            }
        }

    @Keep
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is needed for onMessageEvent to receive events and is undone in onDestroy.
        EventBus.getDefault().register(this)
        Log.d("ChildMode", "isChildMode = ${ChildModeManager.getInstance().isChildMode(this)}")
        binding = ActivityChildModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStateBar()
        initViewModel()
        initViewObservable()
        initData()
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChildModeMessageEvent2) {
        finish()
    }

    @Keep
    private fun initViewObservable() {
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at 10000 followed by one at 11500
        // passes 12000 > 11500 and exits, while a second press at 12500 only shows the toast
        // again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            // Analytics is told about the process ending before the app exits.
            MobclickAgent.onKillProcess(this@ChildModeActivity)
            AppManager.getInstance().exitApp()
        } else {
            backPressedOnce = true
            Toast.makeText(this@ChildModeActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        }
        // The time is updated in both branches, so every press starts a new 2 s window.
        lastBackPressTime = System.currentTimeMillis()
    }

    private fun initStateBar() {

        ImmersionBar.with(this)
            .titleBar(binding.viewPlaceholder)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    @Keep
    private fun initData() {
        // An exception in any step skips the remaining steps and is only logged.
        try {
            EventBus.getDefault().post(ChildModeMessageEvent())
            // The order matters: the type must be stored and the intent parsed before
            // setupTitleBar reads them, and setupViews must create webView before loadUrl uses it.
            setupWebType()
            setupTitleBar()
            setupViews()
            loadUrl(intent.getStringExtra("url") ?: url)
        } catch (throwable: Throwable) {
            AppLogger.e("CommonWebActivity 初始化失败 $throwable")
        }
    }

    private fun initViews() {
        binding.ivChildSmall.setOnClickListener {
            finish()
        }

        binding.tvExitChildMode.setOnClickListener {
            // The "quit" state tells the password screen that the user is asking to leave child
            // mode.
            startActivity(
                Intent(this, ChildPasswordActivity::class.java).putExtra(
                    "state",
                    "quit"
                )
            )
        }
    }

    @Keep
    private fun initViewModel() {
        val factory = AppViewModelFactory.getInstance(this.application)
        // The view model is looked up through this activity's provider with the application-scoped
        // factory.
        this.viewModel = ViewModelProviders.of(this, factory).get(CommonWebVM::class.java)
    }

    @Keep
    private fun loadUrl(url: String) {
        AppLogger.e("loadUrl = $url")
        webView.loadUrl(url)
    }

    @Keep
    private fun onClickFontScale() {
        FontSettingUtil.showDialog(this, "browser", mFontSettingCallback)
    }

    @Keep
    private fun parseIntent() {
        viewModel.parseIntent(intent)
    }

    @Keep
    private fun setupTitleBar() {
        // The title is set only if parsing the intent produced a value.
        viewModel.getTitleEvent().value?.let { title ->
            binding.titleBar.setTitle(title)
        }

        binding.titleBar.onBackInvoke = { onBackPressed() }
        binding.titleBar.onSettingInvoke = { onClickFontScale() }

        // The font-settings button shows only for the "detail" type, so the default "normal" hides
        // it.
        if (viewModel.getRawJsonEvent().value != "detail") binding.titleBar.hideSettingView()

    }

    @Keep
    private fun setupViews() {
        // webView is created in code here and fills the container, since it is lateinit and used
        // by loadUrl and the font callback.
        webView = CustomWebView(this, null, mWebCallback)
        binding.flWebViewContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        AppLogger.e("字体大小 = ${titleSizeValue.toFloat()}")
        // The getter reads the config again on each access, so the logged size and the applied
        // size come from separate reads.
        binding.titleBar.setTitleTextSize(titleSizeValue.toFloat())
    }

    @Keep
    private fun setupWebType() {
        var type = intent.getStringExtra("type")
        // A null or empty type falls back to "normal".
        if (type.isNullOrEmpty()) type = "normal"
        viewModel.getRawJsonEvent().value = type
        parseIntent()
    }

    override fun onResume() {
        super.onResume()
        // The "available" state skips the check; otherwise an exhausted time allowance opens the
        // password screen with "timeOut" and closes this one.
        if (intent.getStringExtra("state") != "available") {
            if (!ChildModeManager.getInstance().isTimeAvailable(this)) {
                startActivity(Intent(this, ChildPasswordActivity::class.java).putExtra("state", "timeOut"))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate so the destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this)
    }
}
