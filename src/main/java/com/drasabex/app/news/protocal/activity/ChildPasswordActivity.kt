/*
 * Collects a child-mode password on one screen whose texts and confirm behaviour come from a
 * ChildModeState chosen from the "state" intent extra. Typing in the password view changes the
 * confirm button's look and clickability. Pressing confirm hands control to state.onConfirm with
 * this activity. The public methods here read the typed password to check it, store it as a first
 * entry, compare two entries, or check the quit password. The current state, the first entry and
 * the EventBus registration last for the activity's lifetime, and a ChildModeMessageEvent closes
 * the page.
 */
package com.drasabex.app.news.protocal.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.databinding.ActivityChildPasswordBinding
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent
import com.drasabex.app.news.infostream.model.entity.MessageEvent
import common.ToastUtil
import childmode.ChildModeManager
import childmode.ChildModeState
import childmode.DefaultChildModeState
import childmode.QuitChildModeState
import childmode.TimeoutChildModeState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import manager.AppManager
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 密码交互Activity
 */
class ChildPasswordActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChildPasswordBinding
    private var state: ChildModeState = DefaultChildModeState()
    /**
     * Empty until saveFirstPassword runs; confirmNewPassword compares the second entry with it,
     * e.g. "1234" then "1234" saves the password, while "1234" then "1243" clears the field but
     * keeps "1234" for another try.
     */
    private var firstPassword = ""

    private fun initData() {
        // A missing extra gives null, which, like any value other than "quit" or "timeOut", falls
        // through to the default state.
        val intentState = intent.getStringExtra("state")
        if (intentState == "quit") {
            state = QuitChildModeState()
            applyState(state)
        } else if (intentState == "timeOut") {
            state = TimeoutChildModeState()
            applyState(state)
        } else {
            state = DefaultChildModeState()
            applyState(state)
        }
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
        binding.mnPwd.setOnTextChangeListener { s, isCompleted ->
            onPasswordChanged(s, isCompleted)
        }

        showKeyboard(this, binding.mnPwd)

        binding.ivTitleBack.setOnClickListener { onBackClicked(it) }

        binding.tvForgetPwd.setOnClickListener { onForgetPasswordClicked(it) }
    }

    /** 密码输入监听 */
    private fun onPasswordChanged(s: String, isCompleted: Boolean) {
        // isCompleted comes from the password view's listener and is the only input that toggles
        // the confirm button here.
        updateConfirmButton(isCompleted)
    }

    /** 返回按钮：关闭页面 */
    private fun onBackClicked(view: View) {
        finish()
    }

    /** 忘记密码：进入找回密码页 */
    private fun onForgetPasswordClicked(view: View) {
        startActivity(Intent(this, ChildForgotPwdActivity::class.java))
    }

    /** 显示键盘并聚焦密码输入框 */
    private fun showKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun updateConfirmButton(isOkShow: Boolean) {
        // Only appearance and clickability change here; the click listener itself is attached in
        // applyState.
        binding.tvConfirm.isClickable = isOkShow
        binding.tvConfirm.setBackgroundResource(
            if (isOkShow) R.drawable.bg_green else R.drawable.bg_green_light
        )
    }

    private fun onConfirmClicked(view: View) {
        // The current state decides what confirm does and receives this activity so it can call
        // back into it.
        state.onConfirm(this)
    }

    fun saveFirstPassword() {
        firstPassword = binding.mnPwd.text.toString()
        // Clearing the field lets the same view take the second entry.
        binding.mnPwd.setText("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the init calls below, which all read it; initView runs
        // before initData, so the input listeners are in place before the state's texts are
        // applied.
        binding = ActivityChildPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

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
     * Runs on the main thread, so finish is called from the UI thread even if the event was posted
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChildModeMessageEvent) {
        finish()
    }

    fun verifyQuitPassword() {
        val password = binding.mnPwd.text.toString()
        if (ChildModeManager.getInstance().checkQuitPassword(this, password)) {
            ToastUtil.show("退出青少年模式成功")
            // The ChildModeMessageEvent posted here is what onMessageEvent in this file and
            // in ChildTipActivity handle by finishing.
            EventBus.getDefault().post(MessageEvent())
            EventBus.getDefault().post(ChildModeMessageEvent())

            AppManager.getInstance().onChildModeQuit()
        } else {
            binding.mnPwd.setText("")
            ToastUtil.show("密码输入有误")
        }
    }

    fun confirmNewPassword() {
        val password = binding.mnPwd.text.toString()
        if (firstPassword == password) {
            ToastUtil.show("设置密码成功")
            ChildModeManager.getInstance().savePassword(this, firstPassword)
            val intent = Intent(this, ChildModeActivity::class.java).apply {
                putExtra("state", "available")
                putExtra("type", "normal")
                putExtra("index", 0)
                putExtra(
                    "url",
                    "https://app.example/youngsters-mode-video/index.html#/"
                )
            }
            startActivity(intent)
            // Finishing removes this page, so going back from ChildModeActivity does not return to
            // the password entry.
            finish()
        } else {
            binding.mnPwd.setText("")
            ToastUtil.show("两次密码输入不一致")
        }
    }

    fun applyState(newState: ChildModeState) {
        state = newState
        binding.tvTitle.text = state.title
        binding.tvContent.text = state.content
        binding.tvConfirm.text = state.confirmText

        // The listener is reattached on every state change but always goes through
        // onConfirmClicked, which reads the state field at click time.
        binding.tvConfirm.setOnClickListener {  onConfirmClicked(it) }
        // The forgot-password link is shown or hidden per state, while its click listener stays as
        // set in initView.
        binding.tvForgetPwd.visibility = if (state.showForgetPassword) View.VISIBLE else View.GONE
    }

    fun verifyPasswordAndEnter() {
        val password = binding.mnPwd.text.toString()
        val isCorrect = ChildModeManager.getInstance().checkPassword(this, password)
        if (isCorrect) {
            // Unlike confirmNewPassword, this path leaves the password page open beneath
            // ChildModeActivity.
            startActivity(Intent(this, ChildModeActivity::class.java).putExtra("state", "available"))
        } else {
            // A wrong entry clears the field so the user can type the whole password again.
            binding.mnPwd.setText("")
            ToastUtil.show("密码输入有误")
        }
    }
}
