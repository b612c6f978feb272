/*
 * Runs the settings screen: onCreate gathers the TextViews that resize together, applies the
 * stored font size and restores the recommendation switch. It also shows the mini program and new
 * version badges, then fills in the cache size. The public methods that take a View are marked
 * @Keep so shrinking keeps them; they toggle stored flags, open web pages, launch the WeChat mini
 * program or QQ, and start upgrades. Font changes from the FontSettingUtil dialog all go through
 * updateFontSize, which needs textViews and titleBar set first. Cache clearing runs on a worker
 * thread and reports success to the main thread through handler message 0.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import analytics.EventParamBuilder
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.ConfigPreferences
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.business.helper.FontSizeHelper
import com.drasabex.app.news.infostream.business.analysis.AnalyticsHelper
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail
import com.drasabex.app.news.infostream.util.ApkInstaller
import com.drasabex.app.news.infostream.util.AppInfoUtil
import com.drasabex.app.news.infostream.util.CacheUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import com.drasabex.app.news.infostream.app.config.AppLogger
import common.ToastUtil

/**
 * 我的设置界面
 */
class SettingsActivity : AppCompatActivity() {

    private val miniProgramAppId: String = "YOUR_WECHAT_APP_ID"

    private val miniProgramUserName: String = "YOUR_MINI_PROGRAM_ID"

    /**
     * AppConfigHolder key read with default true, so the "new" badge stays visible until
     * jump2MiniProgram stores false.
     */
    private val firstGoMiniProgramKey: String = "first_go_mini_program"

    private var titleBar: TitleBarWhiteDetail? = null

    /**
     * Views that updateFontSize resizes as a group; onCreate fills the list before the first
     * resize, and adding a view here is enough to make it follow the font setting.
     */
    private val textViews = ArrayList<TextView>()

    /**
     * ConfigPreferences keys for the two toggles; both are read with default true, so a toggle
     * that was never stored starts on.
     */
    private val pushNotifySwitchKey = "PUSH_NOTIFY_SWITCH"

    private val recommendSwitchKey = "RECOMMEND_SWITCH"

    private var pushNotifySwitch: Switch? = null

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private var recommendSwitch: Switch? = null

    /**
     * Index into fontSizeLabels, valid only from 0 to 3; it starts at 2 and changes only when
     * loadFontSizeSetting matches one of its four stored codes.
     */
    private var fontSizeIndex = 2

    /**
     * Labels for the four size steps, picked either by fontSizeIndex or by the index passed to
     * updateFontSize.
     */
    private val fontSizeLabels = arrayOf("小", "标准", "大", "超大")


    /**
     * Built with the no-argument Handler constructor during construction, so it uses the main
     * thread's looper and may touch views; CacheClearTask posts what 0 here from its worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    Toast.makeText(
                        this@SettingsActivity,
                        "清理完成",
                        Toast.LENGTH_SHORT
                    ).show()
                    // If the refresh fails it is only logged; the toast has already been shown.
                    try {
                        val cacheSize = findViewById<TextView>(R.id.tv_cache_size)
                        cacheSize.text = CacheUtil.getFormattedCacheSize(this@SettingsActivity)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Only a non-empty "finalVersion" is parsed, as an integer compared to the installed version
     * code: "120" against 118 gives true. A non-numeric value throws NumberFormatException, which
     * is caught and yields false.
     */
    private fun isNewVersionAvailable(): Boolean {
        try {
            var finalVersion = AppConfigHolder.getInstance().getString("finalVersion")
            if (finalVersion != "") {
                val versionCode =
                    AppInfoUtil.getVersionCode(this, this.packageName)
                if (finalVersion.toInt() > versionCode) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * The key is appended as the final query value of the deep link; if startActivity throws, for
     * example when no app handles the scheme, the method returns false so the caller can show a
     * hint.
     */
    private fun tryOpenQqChat(key: String): Boolean {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)

        // Makes the placeholder view take the status bar's place with a white bar and dark icons,
        // since the window does not fit system windows.
        val placeHolderView: View = findViewById(R.id.view_placeholder)
        ImmersionBar.with(this).fitsSystemWindows(false)
            .titleBar(placeHolderView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()

        // 初始化自定义标题栏
        titleBar = this.findViewById(R.id.titleBar)
        titleBar?.let {
            it.setTitle("我的设置")
        }
        titleBar?.let {
            it.hideSettingView()
        }
        titleBar?.let {
            it.onBackInvoke = { finish() }
        }
        // This view shows the installed version name and is also added to the resize group.
        val versionView = findViewById<TextView>(R.id.tv_contact_qq)
        versionView.text = AppInfoUtil.getVersionName(applicationContext)
        textViews.add(versionView)
        textViews.add(findViewById(R.id.tv_content_recommend))
        textViews.add(findViewById(R.id.tv_push_notify))
        textViews.add(findViewById(R.id.tv_font_size))
        textViews.add(findViewById(R.id.fontText))
        textViews.add(findViewById(R.id.tv_user_agreement))
        textViews.add(findViewById(R.id.tv_privacy_policy))
        textViews.add(findViewById(R.id.tv_contact))
        textViews.add(findViewById(R.id.tv_go_small_program))
        textViews.add(findViewById(R.id.tv_new_version_tip))
        textViews.add(findViewById(R.id.tv_mini_program_tip))
        textViews.add(findViewById(R.id.tv_feedback))
        textViews.add(findViewById(R.id.tv_clear_cache))
        textViews.add(findViewById(R.id.tv_cache_size))

        // An index of -1 makes updateFontSize read the label from the stored setting instead of
        // taking it from the caller.
        updateFontSize(FontSizeHelper().currentSize(), -1)
        recommendSwitch =
            findViewById<Switch?>(R.id.persion_recommend_switch)?.apply {
                this.isClickable = true
            }
        // The switch reflects the stored flag, not its own saved state, so it matches the
        // preference each time the screen opens.
        val recommendOpen = ConfigPreferences.instance.getBoolean(recommendSwitchKey, true)
        recommendSwitch?.isChecked = recommendOpen


        val firstGoSmall = AppConfigHolder.getInstance().getBoolean(firstGoMiniProgramKey, true)
        val tvNew = findViewById<View>(R.id.tv_new)
        if (firstGoSmall) {
            tvNew.visibility = View.VISIBLE
        } else {
            tvNew.visibility = View.GONE
        }
        val tvNewVersionTip = findViewById<View>(R.id.tv_new_version_tip)
        // The same check is repeated by doUpgradeVersion when the user taps upgrade.
        if (isNewVersionAvailable()) {
            tvNewVersionTip.visibility = View.VISIBLE
        } else {
            tvNewVersionTip.visibility = View.GONE
        }
        updateCacheSize()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Every lookup re-applies a default Configuration, whose fontScale is 1, to the Resources
     * before returning them, so sp sizes set on this screen are not scaled by the system font
     * setting.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }


    @Keep
    fun onClickPerRecommend(view: View) {

        // The new state is the stored value inverted, not the switch's own state, so the switch is
        // forced to agree with the preference; the !! throws if the layout has no such switch.
        val currentState = ConfigPreferences.instance.getBoolean(recommendSwitchKey, true)
        val finalState = !currentState
        recommendSwitch!!.isChecked = finalState
        ConfigPreferences.instance.putBoolean(recommendSwitchKey, finalState)
    }

    @Keep
    fun onClickPushNotify(view: View) {
        // Same inversion as the recommendation toggle, but the safe call skips the switch update
        // when the reference is null while still storing the new value.
        val currentState = ConfigPreferences.instance.getBoolean(pushNotifySwitchKey, true)
        val finalState = !currentState
        pushNotifySwitch?.isChecked = finalState
        ConfigPreferences.instance.putBoolean(pushNotifySwitchKey, finalState)
    }


    @Keep
    fun jump2MiniProgram(view: View) {

        MobclickAgent.onEvent(this, "jump_to_mini_program")
        val tvNew = findViewById<View>(R.id.tv_new)
        // The badge is hidden and the flag stored before the launch request, so the badge stays
        // hidden on later visits even if WeChat does not open.
        tvNew.visibility = View.GONE
        AppConfigHolder.getInstance().putBoolean(firstGoMiniProgramKey, false)
        val api = WXAPIFactory.createWXAPI(this, miniProgramAppId)
        val request = WXLaunchMiniProgram.Req()
        request.userName = miniProgramUserName
        request.path = "pages/index/index"
        request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        // The result of sendReq is not checked; nothing tells the user if the request is refused.
        api.sendReq(request)
    }

    @Keep
    fun onClickJoinQQGroup(view: View) {
        MaterialDialog.Builder(this).theme(Theme.LIGHT).title("温馨提示")
            .content("您有什么建议来QQ群和我们说说吧～").positiveText("启动QQ").negativeText("取消")
            .onPositive { dialog: MaterialDialog, which: DialogAction ->
                Log.d(
                    "SettingActivity",
                    "onClick: " + which.name
                )
                // Only the positive button opens QQ; a false return means no app handled the link,
                // and a toast asks the user to install QQ.
                if (!tryOpenQqChat("YOUR_QQ_GROUP_KEY")) {
                    Toast.makeText(this, "请先安装手Q客户端", Toast.LENGTH_SHORT).show()
                }
            }.onNegative { dialog, which -> }.show()

    }

    @Keep
    fun onClickPrivacyPolicy(view: View) {
        AnalyticsHelper.uploadEvent(
            application,
            "policy_clicked",
            EventParamBuilder.create().append("scene", "setting")
        )
        // Privacy uses type "privacy" with index 0, while the user agreement below uses
        // "agreement" with index 1; CommonWebActivity receives both extras.
        val intent = Intent(this, CommonWebActivity::class.java)
        intent.putExtra("type", "privacy")
        intent.putExtra("index", 0)
        startActivity(intent)
    }

    @Keep
    fun onClickUserAgreement(view: View) {
        AnalyticsHelper.uploadEvent(
            this,
            "agreement_clicked",
            EventParamBuilder.create().append("scene", "setting")
        )
        val intent = Intent(this, CommonWebActivity::class.java)
        intent.putExtra("index", 1)
        intent.putExtra("type", "agreement")
        startActivity(intent)
    }

    /**
     * A non-negative index sets the label directly, and a negative one reloads it through
     * loadFontSizeSetting. Sizes then go out with fixed offsets: with 16 the new version tip gets
     * 8, the mini program tip 14, and every other view and the title get 16. titleBar must already
     * be assigned, because of the !!.
     */
    private fun updateFontSize(fontSizeValue: Int, fontSizeIndex: Int) {
        if (fontSizeIndex >= 0) {
            val fontText = findViewById<TextView>(R.id.fontText)
            fontText.text = fontSizeLabels[fontSizeIndex]
        } else {
            loadFontSizeSetting()
        }
        for (tv in textViews) {
            if (tv.id == R.id.tv_new_version_tip) {
                tv.textSize = (fontSizeValue - 8).toFloat()
            } else if (tv.id == R.id.tv_mini_program_tip) {
                tv.textSize = (fontSizeValue - 2).toFloat()
            } else {
                tv.textSize = fontSizeValue.toFloat()
                AppLogger.log("字体大小 = $fontSizeValue")
                // This runs once for each non-tip view with the same value, so the title ends at
                // fontSizeValue whatever the list order.
                titleBar!!.setTitleTextSize(fontSizeValue.toFloat())
            }
        }
    }
    
    /**
     * Each stored code is compared in turn; a code that matches none leaves fontSizeIndex at its
     * previous value, so the label falls back to that.
     */
    fun loadFontSizeSetting() {
        if ("reg" == AppConfigHolder.getInstance().getString("fontsize")) {
            fontSizeIndex = 0
        }
        if ("lrg" == AppConfigHolder.getInstance().getString("fontsize")) {
            fontSizeIndex = 1
        }
        if ("xlg" == AppConfigHolder.getInstance().getString("fontsize")) {
            fontSizeIndex = 2
        }
        if ("xxl" == AppConfigHolder.getInstance().getString("fontsize")) {
            fontSizeIndex = 3
        }
        val fontText = findViewById<TextView>(R.id.fontText)
        fontText.text = fontSizeLabels[fontSizeIndex]
    }

    @Keep
    fun onClickFontSize2(view: View) {
        val cmd = "setting"
        FontSettingUtil.showDialog(this, cmd, object : FontSettingUtil.FontScaleListener {
            override fun onDismiss() {
                updateFontSize(FontSizeHelper().currentSize(), -1)
            }

            override fun onFontScaleChanged(fontScale: Float) {
                // Levels 1 to 4 map to FONT_SIZE_VALUES and labels 0 to 3, so level 3 gives
                // FONT_SIZE_VALUES[2] and the third label; any other level is ignored, and closing
                // the dialog resizes again from FontSizeHelper's current size.
                val fontLv = FontSettingUtil.getInfoStreamFontLv(fontScale)
                when (fontLv) {
                    1 -> updateFontSize(FontSettingUtil.FONT_SIZE_VALUES[0], 0)
                    2 -> updateFontSize(FontSettingUtil.FONT_SIZE_VALUES[1], 1)
                    3 -> updateFontSize(FontSettingUtil.FONT_SIZE_VALUES[2], 2)
                    4 -> updateFontSize(FontSettingUtil.FONT_SIZE_VALUES[3], 3)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    fun updateCacheSize() {
        val cacheSize = findViewById<TextView>(R.id.tv_cache_size)
        // On failure the label keeps its old text and the error is only printed.
        try {
            cacheSize.text = CacheUtil.getFormattedCacheSize(this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    @Keep
    fun doFeedback(view: View) {
        val versionName = AppInfoUtil.getVersionName(this)
        val packageName = AppInfoUtil.getPackageName(this)
        // The query carries platform, version name, channel and package, giving a form like
        // "…?platform=android&versionName=1.2&channel=c&pkg=p".
        val feedbackUrl =
            AppConfig.config.feedbackUrl + "?platform=android&versionName=" + versionName + "&channel=" + ChannelHelper.channel + "&pkg=" + packageName
        AppLogger.log("反馈url = $feedbackUrl")
        val intent = Intent(this, CommonWebActivity::class.java)
        intent.putExtra("url", feedbackUrl)
        intent.putExtra("title", "意见反馈")
        startActivity(intent)
    }

    @Keep
    fun doClearCache(view: View) {
        // Only the positive button starts the work, on a new thread so the UI thread does not
        // block while files are deleted.
        AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton("取消", null)
            .setPositiveButton(
                "确定"
            ) { dialog, which -> Thread(CacheClearTask()).start() }
            .show()
    }

    /**
     * Clears the cache, waits one second, then measures again. Success is counted only when the
     * formatted size equals formatSize(0.0); otherwise no message is sent and the user sees no
     * toast. Exceptions are swallowed, so a failed clear is silent.
     */
    inner class CacheClearTask : Runnable {
        override fun run() {
            try {
                CacheUtil.clearCache(this@SettingsActivity)
                Thread.sleep(1000)
                val cacheSize = CacheUtil.getFormattedCacheSize(this@SettingsActivity)
                //如果大小为0，就认为删除成功
                if (cacheSize == CacheUtil.formatSize(0.0)) {
                    handler.sendEmptyMessage(0)
                }
            } catch (e: Exception) {
            }
        }
    }

    @Keep
    fun doUpgradeVersion(view: View) {
        // Same remote version test as the badge in onCreate; the installer is passed this app's
        // package name and a null last argument.
        if (isNewVersionAvailable()) {
            ApkInstaller.install(this, this.packageName, null)
        } else {
            ToastUtil.show("当前版本已是最新")
        }
    }

    companion object
}
