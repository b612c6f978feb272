/*
 * Shows an about screen whose rows open the agreement, privacy and feedback pages in
 * CommonWebActivity, run an update check and show the installed version name. onCreate sets the
 * layout, sets up the status bar against the head view and then calls setListener, which finds
 * each row by id and attaches its click handler. The update row uses hasNewVersion, which compares
 * the configured "finalVersion" with the installed version code, and starts ApkInstaller only when
 * the configured number is larger.
 */
package com.drasabex.app.news.big

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import analytics.EventParamBuilder
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.business.analysis.AnalyticsHelper
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail
import com.drasabex.app.news.infostream.util.ApkInstaller
import com.drasabex.app.news.infostream.util.AppInfoUtil
import common.ToastUtil
/**
 * 关于我们、反馈
 */
class AboutUsActivity : AppCompatActivity() {

    /**
     * An empty "finalVersion" means no update. For example, "42" against version code 40 gives
     * true and "40" gives false; a value that is not a number makes toInt throw, and the catch
     * turns that into false.
     */
    private fun hasNewVersion(): Boolean {
        return try {
            val finalVersion = AppConfig.getInstance().getString("finalVersion")
            if (finalVersion != "") {
                val versionCode = AppInfoUtil.getVersionCode(this, packageName)
                finalVersion.toInt() > versionCode
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun setListener() {
        val titleBar = findViewById<TitleBarWhiteDetail>(R.id.ti_titlebar)
        titleBar.setTitle(getString(R.string.txt_about_us))
        titleBar.hideSettingView()
        titleBar.onBackInvoke = { onBackPressed() }

        val activity = this
        // 用户协议
        findViewById<View>(R.id.layout_go_agreement).setOnClickListener {
            AnalyticsHelper.onEvent(activity, "agreement_clicked", EventParamBuilder.create().append("scene", "setting"))
            startActivity(Intent(activity, CommonWebActivity::class.java).also {
                it.putExtra("index", 1)
                it.putExtra("type", "agreement")
            })
        }

        // 隐私政策
        findViewById<View>(R.id.layout_go_policy).setOnClickListener {
            AnalyticsHelper.onEvent(activity, "policy_clicked", EventParamBuilder.create().append("scene", "setting"))
            // Privacy sends the same two extras as the agreement row, with type "privacy" and
            // index 0 instead of "agreement" and 1.
            startActivity(Intent(activity, CommonWebActivity::class.java).also {
                it.putExtra("type", "privacy")
                it.putExtra("index", 0)
            })
        }

        // 意见反馈（构造带查询参数的 URL）
        findViewById<View>(R.id.layout_go_feedback).setOnClickListener {
            val versionName = AppInfoUtil.getVersionName(activity)
            val pkgName = AppInfoUtil.getPackageName(activity)
            val feedbackUrl = AppConfigHolder.current().feedbackUrl
            // Appends platform, version name, channel and package name as query values to the
            // configured feedback address. This row passes a url and a fixed title extra rather
            // than the type and index extras the other rows use.
            val url = "$feedbackUrl?platform=android&versionName=$versionName&channel=${ChannelHelper.getChannel()}&pkg=$pkgName"
            startActivity(Intent(activity, CommonWebActivity::class.java).also {
                it.putExtra("url", url)
                it.putExtra("title", "意见反馈")
            })
        }

        // 检查更新
        findViewById<View>(R.id.layout_go_update).setOnClickListener {
            if (hasNewVersion()) {
                ApkInstaller.launchUpdate(activity, activity.packageName, null)
            } else {
                ToastUtil.show("当前版本已是最新")
            }
        }

        // 版本号
        findViewById<TextView>(R.id.tv_version).text = AppInfoUtil.getVersionName(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.infostream_aboutus_activity)
        val headView = findViewById<View>(R.id.head_view)
        // Dark status bar text suits the white bars, and titleBar(headView) makes the head view
        // allow for the status bar height.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(headView)
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .init()
        // Must run after setContentView, because every lookup in setListener uses findViewById on
        // the inflated layout.
        setListener()
    }

}
