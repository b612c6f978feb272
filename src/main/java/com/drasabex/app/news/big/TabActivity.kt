/*
 * Hosts the app's main tab pager and decides, after start-up, which mode to show it in. initData
 * first checks the stored "agree" flag: an agreed user may be redirected to child mode, and anyone
 * else sees the agreement dialog, whose answer leads either into the same agreed path or to simple
 * mode. The ViewModel's channel and audit-mode LiveData then run the matching mode method, and
 * each one rebuilds the pager with one WrapMainFragment and shows rootView after 100 ms. EventBus
 * events, registered in onCreate and released in onDestroy, restart the activity, jump to the
 * first page or finish it, and the pager position survives recreation under the "currentItem" key.
 */
package com.drasabex.app.news.big

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import childmode.ChildModeManager
import com.drasabex.app.news.big.databinding.ActivityTabV2Binding
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.business.helper.TabDelegate
import com.drasabex.app.news.infostream.business.vm.MainVM
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent
import com.drasabex.app.news.infostream.model.entity.MessageEvent
import com.drasabex.app.news.infostream.model.entity.OnFavorite2NewsEvent
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.activity.SimpleModeActivityV2
import com.drasabex.app.news.infostream.ui.adapter.MainTabAdapter
import com.drasabex.app.news.protocal.activity.ChildModeActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import manager.AppManager
import me.goldze.mvvmhabit.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabActivity : BaseActivity<ActivityTabV2Binding, MainVM>() {
    private var mTabAdapter: MainTabAdapter? = null
    /**
     * Pager position read back from saved state in onCreate and onRestoreInstanceState.
     */
    private var currentItem = 0
    /**
     * Time in milliseconds of the last back press; it starts at 0, so the first press always shows
     * the toast and never exits.
     */
    private var mBackPressedTime: Long = 0
    private var mFirstBackClicked = false

    /**
     * Both deep-link fields come from the launch URI's query parameters in initDeepLink and stay
     * null when the intent has no data URI.
     */
    private var mDeepLinkName: String? = null
    private var mDeepLinkUrl: String? = null
    /**
     * Last string emitted by the ViewModel's channel LiveData.
     */
    internal var mDefaultChannelStr: String? = null

    private val mDelegate: TabDelegate = TabDelegate()

    /**
     * Opens the stored back URL in a new task; an exception from startActivity is caught and only
     * printed.
     */
    private fun back2DeepLink() {
        val uri = Uri.parse(mDeepLinkUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkAgreementIsAgreed() {
        if (isAlreadyAgreed()) {
            doAlreadyAgreed()
        } else {
            showAgreementDialog()
        }
    }

    private fun checkIsChildMode() {
        // The timeout is set on every call, even when the user has not agreed and no redirect
        // follows.
        ChildModeManager.instance().setTimeout(this, 40)
        if (isAgree()) {
            // Finishing after the redirect keeps this activity off the back stack behind child
            // mode.
            if (ChildModeManager.instance().isChildMode(this)) {
                startActivity(Intent(this, ChildModeActivity::class.java))
                finish()
            }
        }
    }

    private fun createFragments(): List<Fragment> {
        // One fragment, so initViewPager sets offscreenPageLimit to 1.
        return arrayListOf(WrapMainFragment())
    }

    private fun doAlreadyAgreed() {
        // Order matters: the flag is written before checkIsChildMode, which reads it through
        // isAgree, so a fresh agreement can still lead straight into child mode.
        viewModel.initAgree()
        AppConfig.instance().put("agree", true)
        checkIsChildMode()
    }

    /**
     * 审核模式
     */
    internal suspend fun doOnAuditMode(scope: CoroutineScope) {
        initViewPager(createFragments())
        AppLogger.i("初始化", "result = 审核模式")
        AppLogger.log("mainActivity=>initViewObservable do doOnAuditMode")
        // The lock is held only while the coroutine is launched, not while it runs. The coroutine
        // waits 100 ms before showing rootView, and any failure in it is swallowed.
        synchronized(scope) {
            this@TabActivity.lifecycleScope.launch(Dispatchers.Main, block = {
                try {
                    if (binding.rootView.visibility != View.VISIBLE) {
                        delay(100)
                        binding.rootView.visibility = View.VISIBLE
                    }
                } catch (ignore: Throwable) {
                }
            })
        }
    }

    /**
     * 默认模式
     */
    internal suspend fun doOnDefaultMode() {
        initViewPager(createFragments())
        // Same reveal as the audit path, but the lock is the activity itself.
        synchronized(this) {
            this.lifecycleScope.launch(Dispatchers.Main, block = {
                try {
                    if (binding.rootView.visibility != View.VISIBLE) {
                        delay(100)
                        binding.rootView.visibility = View.VISIBLE
                    }
                } catch (ignore: Throwable) {
                }
            })
        }
    }

    internal suspend fun doOnProductionMode() {
        initViewPager(createFragments())
        AppLogger.i("初始化", "result = 生产模式")
        AppLogger.log("mainActivity=>initViewObservable do doOnProductionMode")
        synchronized(this) {
            this.lifecycleScope.launch(Dispatchers.Main, block = {
                try {
                    if (binding.rootView.visibility != View.VISIBLE) {
                        delay(100)
                        binding.rootView.visibility = View.VISIBLE
                    }
                } catch (ignore: Throwable) {
                }
            })
        }
    }

    private fun doSimpleMode() {
        // A null audit state is not true, so it counts as non-audit and leads to simple mode.
        if (viewModel.isAuditModeOrNull() == true) {
            //审核模式下不启用简易模式
            finish()
        } else {
            AppLogger.log("mainActivity=>showAgreementDialog start SimpleModeActivity")
            startActivity(Intent(this, SimpleModeActivityV2::class.java))
            // Passing 0 and 0 turns off the transition animation for the switch to simple mode.
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * 使用默认配置，忽略系统修改的配置
     */
    override fun getResources(): Resources {
        // Each call resets a fresh default Configuration into the resources, so a system setting
        // such as a changed font scale is replaced by the defaults before the resources are
        // returned.
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * 读取深度链接参数
     */
    private fun initDeepLink() {
        mDeepLinkName = intent?.data?.getQueryParameter("btn_name")
        mDeepLinkUrl = intent?.data?.getQueryParameter("back_url")
    }

    private fun initView() {
        //判断是否同意过协议
        checkAgreementIsAgreed()
    }

    private fun initViewPager(list: List<Fragment>) {
        // A new adapter is made on every call, so each mode method that runs rebuilds the pager,
        // for example once for the channels and again for the audit result.
        mTabAdapter = MainTabAdapter(list, supportFragmentManager)
        binding.vpContent.adapter = mTabAdapter
        binding.vpContent.offscreenPageLimit = list.size
    }

    private fun isAgree(): Boolean {
        return AppConfig.instance().getBoolean("agree", false)
    }

    private fun isAlreadyAgreed(): Boolean {
        return AppConfig.instance().getBoolean("agree", false)
    }

    private fun showAgreementDialog() {
        // The first callback runs if the user agrees and the second if they decline.
        mDelegate.agree(this, { doAlreadyAgreed() }, { doSimpleMode() })
    }

    override fun initData() {
        // The agreement check and any child-mode redirect run before the ViewModel config setup
        // and the deep-link read.
        initView()
        viewModel?.initConfigAfterAgree()
        initDeepLink()
    }

    override fun initVariableId(): Int {
        return BR.vm
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_tab_v2
    }

    override fun initViewObservable() {
        // Every channel emission stores the string and rebuilds the pager in default mode.
        viewModel?.mChannels?.observe(this) {
            this.lifecycleScope.launch(Dispatchers.Main) {
                AppLogger.i("初始化", "使用默认数据/服务器数据")
                mDefaultChannelStr = it
                doOnDefaultMode()
            }
        }

        viewModel?.mAuditMode?.observe(this) {
            this.lifecycleScope.launch(Dispatchers.Main) {
                AppLogger.i("初始化", "观察到到审核模式改变 PathStatistics = " + AppLogger.pathStatistics() + " + audit = " + it)
                AppLogger.i("初始化", "观察到到审核模式改变")
                // Audit mode needs both the LiveData value and the stored "Audit_mode" flag to be
                // true. A true LiveData value with the stored flag false still leads to production
                // mode.
                if (it) {
                    if (AppConfig.instance().getBoolean("Audit_mode", false)) {
                        AppLogger.i("初始化", "result = 审核模式")
                        MobclickAgent.onEvent(this@TabActivity, "enterAuditMode")
                        // Here "this" is the launched coroutine's scope, which becomes the lock
                        // object in doOnAuditMode.
                        doOnAuditMode(this)
                    } else {
                        doOnProductionMode()
                    }
                } else {
                    doOnProductionMode()
                }
            }
        }
    }

    @Throws(InterruptedException::class)
    fun main() {
        // Blocks the calling thread. The prints run in the order "runBlocking start", "launch
        // start", "runBlocking end", then "launch end" about 1000 ms later, because runBlocking
        // waits for its child, and "main end" comes last.
        runBlocking {
            println("runBlocking start")

            launch {
                println("launch start")
                delay(1000)
                println("launch end")
            }

            println("runBlocking end")
        }

        println("main end")
    }

    override fun onBackPressed() {
        // A second press within 2000 ms of the previous one exits. For example, presses at 0 and
        // 1500 ms exit, while presses at 0 and 2500 ms show the toast again.
        if (mBackPressedTime + 2000 > System.currentTimeMillis()) {
            MobclickAgent.onKillProcess(this)
            AppManager.getInstance().exitApp()
        } else {
            mFirstBackClicked = true
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        }
        // The time is updated after every press, including the one that exits.
        mBackPressedTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The keep-screen-on flag is added before super.onCreate and cleared again in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister in onDestroy, so events stop reaching
        // the activity once it is destroyed.
        EventBus.getDefault().register(this)
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt("currentItem", 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val intent = Intent(this, TabActivity::class.java)
        // The new task and clear task flags restart the activity as the only one in a new task,
        // discarding the current stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnFavorite2NewsEvent) {
        // Switches the pager back to its first page.
        binding.vpContent.currentItem = 0
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentItem = savedInstanceState.getInt("currentItem", 0)
        AppLogger.d("currentItem", "onRestoreInstanceState currentItem = $currentItem")
        // Moves the pager to the restored position.
        binding.vpContent.currentItem = currentItem
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pager's live position rather than the currentItem field.
        outState.putInt("currentItem", binding.vpContent.currentItem)
        AppLogger.d("currentItem", "onSaveInstanceState currentItem = $currentItem")
    }

    override fun initViewModel(): MainVM? {
        // The ViewModel comes from the application-wide factory, scoped to this activity.
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(MainVM::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChildModeMessageEvent) {
        // Closes the activity when a child-mode event arrives.
        finish()
    }
}
