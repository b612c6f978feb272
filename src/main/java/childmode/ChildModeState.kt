/*
 * Each ChildModeState subclass gives ChildPasswordActivity the title, prompt, button text and
 * forget-password visibility of one screen, and its onConfirm calls back into the activity.
 * Setting a password takes two states in a row, while quitting and the time-limit screen each need
 * one password check.
 */
package childmode

import com.drasabex.app.news.protocal.activity.ChildPasswordActivity

/**
 * One screen state of ChildPasswordActivity: the texts it shows and what its confirm button does.
 */
abstract class ChildModeState {
    abstract val title: CharSequence
    abstract val content: CharSequence
    abstract val confirmText: CharSequence
    abstract val showForgetPassword: Boolean
    abstract fun onConfirm(activity: ChildPasswordActivity)
}

/** Sets a new password: the first entry is kept, then the same pad asks for it again. */
class DefaultChildModeState(private val confirming: Boolean = false) : ChildModeState() {
    override val title = if (confirming) "确认密码" else "设置密码"
    override val content = if (confirming) "请再次输入4位数字密码" else "开启青少年模式前，请设置4位数字密码"
    override val confirmText = if (confirming) "确定" else "下一步"
    override val showForgetPassword = false

    override fun onConfirm(activity: ChildPasswordActivity) {
        if (confirming) {
            activity.confirmNewPassword()
        } else {
            activity.saveFirstPassword()
            // The first entry is saved before the switch, and the new state, built with confirming
            // set, sends the next confirm to confirmNewPassword.
            activity.applyState(DefaultChildModeState(true))
        }
    }
}

/** Leaves child mode with the password. */
class QuitChildModeState : ChildModeState() {
    override val title = "输入密码"
    override val content = "请输入密码退出青少年模式"
    override val confirmText = "退出青少年模式"
    override val showForgetPassword = true

    /**
     * Unlike TimeoutChildModeState, this confirm goes to the quit check.
     */
    override fun onConfirm(activity: ChildPasswordActivity) = activity.verifyQuitPassword()
}

/** The daily time is used up: the password lets the user go on. */
class TimeoutChildModeState : ChildModeState() {
    override val title = "输入密码"
    override val content = "今日使用时长已达上限，输入密码后可继续使用"
    override val confirmText = "确定"
    override val showForgetPassword = true

    override fun onConfirm(activity: ChildPasswordActivity) = activity.verifyPasswordAndEnter()
}
