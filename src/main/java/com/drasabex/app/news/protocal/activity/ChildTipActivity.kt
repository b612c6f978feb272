/*
 * Shows the child-mode tip page, whose actions depend on the "state" extra. For "quit", the
 * confirm button leads to the password page in quit mode. Otherwise, confirm simply closes the
 * page and the tip text opens the password page with no state, which that page treats as its
 * default. Each route onward finishes this page, and a ChildModeMessageEvent also closes it while
 * it is registered with EventBus between onCreate and onDestroy.
 */
package com.drasabex.app.news.protocal.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.databinding.ActivityChildModeEnterBinding
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent
import com.drasabex.app.news.infostream.util.ViewUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 青少年模式提示页
 */
class ChildTipActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityChildModeEnterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because initStateBar, initView and initData all read it.
        viewBinding = ActivityChildModeEnterBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        //绑定EventBus
        EventBus.getDefault().register(this)

        initStateBar()

        initView()

        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        //解绑EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * ChildPasswordActivity.verifyQuitPassword posts this event after a correct quit
     * password, which closes this tip page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChildModeMessageEvent) {
        finish()
    }

    private fun initData(){
        val intentState = intent.getStringExtra("state")
        if (intentState == "quit") {
            // In quit mode the tip is only underlined and made non-clickable, and no click
            // listener is attached to it.
            ViewUtil.setTextUnderline(viewBinding.tvConfirmTip)
            viewBinding.tvConfirmTip.setClickable(false)
            viewBinding.tvConfirm.text = "退出青少年模式"
            viewBinding.tvConfirm.setOnClickListener { onQuitConfirmClicked(it) }
        } else {
            viewBinding.tvConfirm.text = "我知道了"
            // Outside quit mode the tip text becomes the way into setting a password.
            viewBinding.tvConfirmTip.setOnClickListener {  onEnterPasswordClicked(it) }
            viewBinding.tvConfirm.setOnClickListener { onConfirmClicked(it) }
        }
    }

    private fun initStateBar(){
        ImmersionBar.with(this)
            .titleBar(viewBinding.viewPlaceholder)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    private fun initView(){
        viewBinding.ivTitleBack.setOnClickListener { onBackClicked(it) }
    }

    /** 退出模式：跳转密码页验证 */
    private fun onQuitConfirmClicked(view: View) {
        // The "quit" extra makes ChildPasswordActivity pick QuitChildModeState.
        startActivity(Intent(this, ChildPasswordActivity::class.java).putExtra("state", "quit"))
        finish()
    }

    /** 点击提示文字：跳转密码设置页 */
    private fun onEnterPasswordClicked(view: View ) {
        // No "state" extra is passed, so ChildPasswordActivity falls back to
        // DefaultChildModeState.
        startActivity(Intent(this, ChildPasswordActivity::class.java))
        finish()
    }

    /** 关闭页面 */
    private fun onConfirmClicked(view: View ) {
        finish()
    }

    /** 关闭页面 */
    private fun onBackClicked(view: View) {
        finish()
    }
}
