/*
 * Shows a stored device token in a text view and copies it to the system clipboard when the view
 * is tapped. onCreate hides the action bar, inflates the view binding, styles the status bar,
 * wires the title bar's back action and then calls initData. initData reads the token from
 * AppConfig under the key "deviceToken" and logs it. copyDeviceToken copies the text the view
 * currently shows, not a fresh read of the stored value.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.databinding.ActivityTestBinding
import com.drasabex.app.news.infostream.app.config.AppLogger
class TestActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before initStateBar and initData run; both read it, so those calls must
     * stay after the inflate and setContentView steps.
     */
    private lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStateBar()
        binding.titleBar.apply {
            hideSettingView()
            setTitle("")
            // The title bar's back arrow goes through the normal back handling, which finishes
            // this activity.
            onBackInvoke = {
                onBackPressed()
            }
        }
        initData()
    }

    private fun initData() {
        // With no stored token the default is an empty string, so the view shows nothing and a tap
        // copies an empty string.
        val deviceToken = AppConfig.getInstance().getString("deviceToken", "")
        AppLogger.e("deviceToken = $deviceToken")
        binding.tvUmengDeviceToken.text = deviceToken
        binding.tvUmengDeviceToken.setOnClickListener {
            copyDeviceToken(this, it)
        }
    }

    private fun initStateBar() {
        //透明状态栏 设置状态栏颜色
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.titleBar(binding.viewPlaceholder)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }


    /**
     * Builds plain-text clip data labelled "label" from the token view's current text, puts it on
     * the primary clip and confirms with a short toast.
     */
    private fun copyDeviceToken(activity: TestActivity, view: View) {
        //获取剪贴板管理器：
        val cm = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("label", binding.tvUmengDeviceToken.text)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }
}
