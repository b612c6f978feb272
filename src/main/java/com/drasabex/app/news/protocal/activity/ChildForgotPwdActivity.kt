/*
 * Shows the child-mode forgot-password screen, which tells the user where to find this app by its
 * installed label and offers a confirm button. Confirming unlocks child mode through the manager
 * and clears the three sticky message events, so screens that subscribe after the restart are not
 * handed stale state. It then restarts the app from a coroutine tied to this activity's lifecycle.
 */
package com.drasabex.app.news.protocal.activity

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.databinding.ActivityChildForgotPasswordBinding
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent2
import com.drasabex.app.news.infostream.model.entity.MessageEvent
import manager.AppManager
import common.ToastUtil
import childmode.ChildModeManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

/**
 * desc : 忘记密码
 */
class ChildForgotPwdActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChildForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStateBar()
        initView()
    }

    private fun initStateBar() {
        ImmersionBar.with(this)
            .titleBar(binding.viewPlaceholder)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    private fun initView() {
        binding.ivTitleBack.setOnClickListener {
            finish()
        }
        val pm: PackageManager = packageManager
        val applicationInfo = pm.getApplicationInfo(packageName, 0)
        // The label is read from the installed application info for this package, so the hint text
        // shows whatever name the app currently has.
        val appName = pm.getApplicationLabel(applicationInfo).toString()
        binding.tvFindApp.text = "    找到【${appName}】点击并进入"

        binding.tvConfirm.setOnClickListener {
            // The toast appears before the unlock has actually run.
            ToastUtil.e("您已成功清除缓存,即将为您重启")
            // Disabling clicks and switching to the light background block a second unlock and
            // restart while the coroutine is still running.
            binding.tvConfirm.isClickable = false
            binding.tvConfirm.setBackgroundResource(R.drawable.bg_green_light)
            // The activity is captured here because inside launch the receiver is the coroutine
            // scope, and unlock needs the activity.
            val currentActivity = this
            // Work in lifecycleScope is cancelled if the activity is destroyed before it finishes.
            lifecycleScope.launch {
                ChildModeManager.getInstance().unlock(currentActivity)
                // Sticky events are redelivered to every new subscriber, so they must be removed
                // before the restart.
                EventBus.getDefault().removeStickyEvent(MessageEvent::class.java)
                EventBus.getDefault().removeStickyEvent(ChildModeMessageEvent::class.java)
                EventBus.getDefault().removeStickyEvent(ChildModeMessageEvent2::class.java)
                AppManager.getInstance()
                    .restartApp()
            }
        }
    }

}
