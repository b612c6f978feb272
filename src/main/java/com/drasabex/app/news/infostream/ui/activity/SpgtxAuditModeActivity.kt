/*
 * Hosts a two-page pager, holding a video fragment and a settings fragment, with a bottom bar, and
 * handles the agreement dialog and the push start. onCreate runs initVM before the other init
 * steps, because initViewObservable, initData and the agreement path reach mainVM only through
 * safe calls and would do nothing while it is null. The stored "agree" flag is read once, when the
 * activity object is built. If the flag is set, doAlreadyAgreed runs at once; otherwise the dialog
 * callbacks decide what follows. A MessageEvent records a timestamp and exits the whole app, and
 * two back presses within two seconds move the task to the background.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.business.helper.TabDelegate
import com.drasabex.app.news.infostream.business.vm.MainVM
import com.drasabex.app.news.infostream.databinding.ActivitySpgtxAuditBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.model.entity.MessageEvent
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.adapter.MainTabAdapter
import com.drasabex.app.news.infostream.ui.fragment.BdVideoFragment
import com.drasabex.app.news.infostream.ui.fragment.MySettingFragment
import com.umeng.message.PushAgent
import manager.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpgtxAuditModeActivity : AppCompatActivity() {

    /**
     * Set in createFragments to the same instance placed first in the pager list.
     */
    private var videoFragment: BdVideoFragment? = null
    private var mainVM: MainVM? = null
    /**
     * This is a property initializer, so it is read when the activity is constructed, and later
     * changes to the stored flag are not seen by this instance.
     */
    private val isAgreed = AppConfig.getInstance().getBoolean("agree", false)
    private var channels: MutableList<Config.Data> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is true during the two-second window after a first back press, and it is shared by
     * onBackPressed and the delayed reset posted on handler.
     */
    private var backPressedOnce = false
    private lateinit var binding: ActivitySpgtxAuditBinding
    private lateinit var mTabAdapter: MainTabAdapter

    /**
     * This observer is attached to mChannels in initViewObservable and ignores every value it
     * receives.
     */
    private object ChannelNameObserver : Observer<String> {
        override fun onChanged(value: String?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding = ActivitySpgtxAuditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val placeholderView = findViewById<View>(R.id.view_placeholder)
        // The placeholder view found by id takes the status bar's white color and dark icons.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarView(placeholderView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        initVM()
        initViewObservable()
        initData()
        // initView runs last, after the ViewModel exists and its observers are attached, because
        // it is what triggers doAlreadyAgreed or the dialog.
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    private fun initVM() {
        // ViewModelProviders returns the same MainVM for this activity across configuration
        // changes, built by the application-scoped factory.
        mainVM = ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(
            MainVM::class.java
        )
    }

    private fun initData() {
        mainVM?.initConfigAfterAgree()
    }

    private fun initView() {
        val list = createFragments()
        initViewPager(list)
        checkAgreementIsAgreed()
        setBottomBarBackground()
    }

    private fun createFragments(): List<Fragment> {
        val bdVideoFragment = BdVideoFragment()
        val settingFragment = MySettingFragment()
        videoFragment = bdVideoFragment
        val list = listOf<Fragment>(
            videoFragment!!,
            settingFragment
        )
        return list
    }

    private fun checkAgreementIsAgreed() {
        if (isAgreed) {
            doAlreadyAgreed()
        } else {
            showAgreementDialog()
        }
    }

    private fun initViewPager(list: List<Fragment>) {
        this@SpgtxAuditModeActivity.mTabAdapter = MainTabAdapter(list, supportFragmentManager)
        binding.vpContent.adapter = this@SpgtxAuditModeActivity.mTabAdapter
        // A limit equal to the page count (2 here) keeps both fragments alive once created,
        // instead of destroying the off-screen one.
        binding.vpContent.offscreenPageLimit = list.size
        binding.bottomBar.setViewPager(binding.vpContent)
    }

    private fun showAgreementDialog() {
        val delegate = TabDelegate()
        // isAuditModeOrNull() == true treats a null result the same as false in the cancel branch.
        delegate.agree(this, agreeFun = {
            doAlreadyAgreed()
        }, cancelFun = {
            if (mainVM?.isAuditModeOrNull() == true) {
                finish()
            } else {
                AppLogger.instance.log("SpgtxAuditModeActivity=>showAgreementDialog disagree")
                doAlreadyAgreed()
            }
        })
    }

    private fun initViewObservable() {
        // LiveData.observe must be called on the main thread, which the Main dispatcher ensures,
        // and lifecycleScope cancels the launch if the activity is destroyed first.
        lifecycleScope.launch(context = Dispatchers.Main) {
            mainVM?.mChannels?.observe(this@SpgtxAuditModeActivity, ChannelNameObserver)
            mainVM?.mAuditMode?.observe(this@SpgtxAuditModeActivity, RootViewVisibilityObserver(this@SpgtxAuditModeActivity))
        }
    }

    private class RootViewVisibilityObserver(private val activity: SpgtxAuditModeActivity) : Observer<Boolean> {
        override fun onChanged(auditMode: Boolean?) {
            // Every emitted value, whether true, false or null, makes rootView visible, because
            // the value is not checked.
            val rootView = activity.findViewById<View>(R.id.rootView)
            rootView.visibility = View.VISIBLE
        }
    }

    private fun setBottomBarBackground() {
        binding.bottomBar.setBackgroundResource(R.color.white)
    }

    override fun onBackPressed() {
        if (backPressedOnce) {
            // Removing pending callbacks drops the scheduled reset, so it cannot fire after the
            // task has moved back.
            handler.removeCallbacksAndMessages(null)
            backPressedOnce = false
            // moveTaskToBack keeps the task and this activity alive rather than finishing them.
            moveTaskToBack(true)
        } else {
            Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show()
            backPressedOnce = true
            // Example: a press at t=0 ms shows the toast and sets the flag, and a second press
            // before t=2000 ms moves the task back. Once 2000 ms pass, the posted runnable clears
            // the flag, so the next press shows the toast again.
            handler.postDelayed({ backPressedOnce = false }, 2000L)
        }
    }

    private fun doAlreadyAgreed() {
        mainVM?.initAgree()
        val pushAgent = PushAgent.getInstance(this)
        // onAppStart is called after initAgree on every run of doAlreadyAgreed.
        pushAgent.onAppStart()
        AppLogger.e("doAlreadyAgreed PushAgent onAppStart")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event : MessageEvent) {
        // The timestamp is written before exitApp is called.
        AppConfig.getInstance().putLong("lastRootTime", System.currentTimeMillis())
        AppManager.getInstance().exitApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register at the start of onCreate.
        EventBus.getDefault().unregister(this)
    }

}
