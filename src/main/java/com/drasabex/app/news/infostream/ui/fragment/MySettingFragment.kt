/*
 * Drives a settings screen that restores switch, badge, font and cache-size state from
 * ConfigPreferences and AppConfig when the view is created, and writes each toggle back to those
 * stores. onViewCreated collects the screen's text views into mTvList, so that one font size can
 * be applied to all of them at once. The cache size on screen is the real size minus a baseline
 * stored under BD_CPU_CACHE_SIZE; clearing only moves that baseline and then posts message 0 to
 * handler, which shows it again. Coroutines run on the main thread under job, which onDestroy
 * cancels along with any pending handler messages.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.ConfigPreferences
import com.drasabex.app.news.infostream.business.analysis.AnalyticsHelper
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.business.helper.FontSizeHelper
import com.drasabex.app.news.infostream.databinding.SettingsFragmentBinding
import com.drasabex.app.news.infostream.model.entity.MessageResetSettingTitleSizeEvent
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity
import com.drasabex.app.news.infostream.ui.activity.FavoriteActivity
import com.drasabex.app.news.infostream.ui.view.sort.ChannelActivity
import com.drasabex.app.news.infostream.util.ApkInstaller
import com.drasabex.app.news.infostream.util.AppInfoUtil
import com.drasabex.app.news.infostream.util.CacheUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.protocal.activity.ChildTipActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import analytics.EventParamBuilder
import com.drasabex.app.news.infostream.app.config.AppLogger
import common.ToastUtil
import org.greenrobot.eventbus.EventBus

import kotlin.coroutines.CoroutineContext
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope so that launch calls here run on Dispatchers.Main and are children of
 * job.
 */
class MySettingFragment : Fragment(), CoroutineScope {
    /**
     * Set in onViewCreated; it is checked only when the stored NOTIFY_SWITCH choice and the system
     * notification permission are both true, see refreshNotifySwitchState.
     */
    private var notifyPerssionSwitch: Switch? = null
    private var perssionRecommendSwitch: Switch? = null
    private var isGoSetting: Boolean = false
    private var mTvFontScaleDes: TextView? = null
    /**
     * Parent of every coroutine started here; once onDestroy cancels it, a later launch on this
     * scope is cancelled at once.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val KEY_QQ_GROUP = "YOUR_QQ_GROUP_KEY"
    /**
     * Read from the config holder on first use, which is when the mini program row is clicked.
     */
    private val WEIXIN_APP_ID: String by lazy { AppConfigHolder.getConfig().WEIXIN_APP_ID }
    private val WEIXIN_XIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID"

    /**
     * AppConfig key that stays true until the mini program row is first clicked; while it is true
     * the tvNew badge is shown.
     */
    private val mFirstGoMiniProgramKey = "first_go_mini_program"
    /**
     * Every text view whose size follows the news font setting; it is cleared before being
     * refilled in onViewCreated, so a recreated view does not add duplicate or old views.
     */
    private val mTvList = ArrayList<TextView>()

    private var mTvSize: FloatArray? = null
    /**
     * Index into fontSizeLabels set by loadFontSizeSetting; if the stored size matches none of
     * FONT_SIZE_VALUES it keeps its previous value, which starts at 1.
     */
    var check = 1
    /**
     * Labels in the same order as FontSettingUtil.FONT_SIZE_VALUES, indexes 0 to 3.
     */
    val fontSizeLabels = arrayOf("小", "标准", "大", "超大")
    /**
     * AppConfig key for the cache size, in CacheUtil.getCacheSize units, that the screen treats as
     * already cleared and subtracts before showing.
     */
    private val BD_CPU_CACHE_SIZE = "bd_cpu_cache_size"
    /**
     * ConfigPreferences key for the user's own notification choice, default true, stored apart
     * from the system permission.
     */
    private val NOTIFY_SWITCH = "NOTIFY_SWITCH"

    private lateinit var binding: SettingsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        binding.tvContactQq.setText(AppInfoUtil.getVersionName(requireContext()))
        mTvList.clear()
        mTvList.add(binding.tvContactQq)
        mTvList.add(binding.tvContentRecommend)
        mTvList.add(binding.tvFontSize)
        mTvList.add(binding.fontText)
        mTvList.add(binding.tvUserAgreement)
        mTvList.add(binding.tvPrivacyPolicy)

        mTvList.add(binding.tvContact)
        mTvList.add(binding.tvGoSmallProgram)
        mTvList.add(binding.tvNewVersionTip)
        mTvList.add(binding.tvMiniProgramTip)
        mTvList.add(binding.tvFeedback)
        mTvList.add(binding.tvClearCache)
        mTvList.add(binding.tvCacheSize)

        mTvList.add(binding.tvFavorite)
        mTvList.add(binding.tvChannelManage)
        mTvList.add(binding.tvNotify)
        mTvList.add(binding.tvChildMode)

        // Passing -1 makes setNewsFontSize take the label from the stored size instead of from an
        // index.
        val nowSize = FontSizeHelper().getFontSize()
        setNewsFontSize(nowSize, -1)

        perssionRecommendSwitch = binding.persionRecommendSwitch
        perssionRecommendSwitch?.isClickable = true
        // Defaults to true, so the recommend switch is on until the user turns it off.
        val switch = ConfigPreferences.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        perssionRecommendSwitch?.isChecked = switch

        notifyPerssionSwitch = binding.notifyPersionSwitch
        notifyPerssionSwitch?.isClickable = true
        refreshNotifySwitchState()

        loadFontSizeSetting()



        val firstGoMiniProgram = AppConfig.getInstance().getBoolean(mFirstGoMiniProgramKey, true)
        if (firstGoMiniProgram) {
            binding.tvNew.visibility = View.VISIBLE
        } else {
            binding.tvNew.visibility = View.GONE
        }

        // The new version tip is shown only when the stored finalVersion is a higher version code
        // than the installed one.
        val flag = isUpgradeRequired()
        if (flag) {
            binding.tvNewVersionTip.visibility = View.VISIBLE
        } else {
            binding.tvNewVersionTip.visibility = View.GONE
        }

        calculateCacheSize()
    }
    /**
     * Any failure while reading or formatting the size is only printed, and the previous text
     * stays on screen.
     */
    private fun calculateCacheSize() {
        val cache = binding.tvCacheSize
        try {
            cache.text = fakeCalculateCacheSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Appends platform, version name, channel and package as query parameters to feedbackUrl. For
     * example, version 2.1 gives a query that starts ?platform=android&versionName=2.1&channel=.
     * The URL and title are then passed to CommonWebActivity as extras.
     */
    @Keep
    fun doFeedback(view: View?) {
        val version: String = AppInfoUtil.getVersionName(requireContext())
        val appName = AppInfoUtil.getAppPackage(requireContext())
        val feedbackUrl = AppConfigHolder.getConfig().feedbackUrl
        val url = feedbackUrl + "?platform=android&versionName=" + version + "&channel=" + ChannelHelper.getChannel() +
                "&pkg=" + appName

        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "意见反馈")
        startActivity(intent)
    }

    @Keep
    fun doClearCache(view: View?) {
        // Only the positive button does anything, by calling fakeClearCache; the negative button
        // has no listener and just closes the dialog.
        AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
            .setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton(
                "取消", null
            )
            .setPositiveButton("确定") { dialogInterface, i -> fakeClearCache() }.show()
    }

    @Keep
    fun doUpgradeVersion(view: View?) {
        // This is the same finalVersion check used for the tip. When it is true, ApkInstaller gets
        // the package name and a null third argument; otherwise a toast says the version is
        // current.
        val flag = isUpgradeRequired()
        if (flag) {
            ApkInstaller.install(requireActivity(), requireActivity().packageName, null)
        } else {
            ToastUtil.showToast("当前版本已是最新")
        }
    }

    fun jump2Dy(view: View?) {
    }

    @Keep
    fun jump2MiniProgram(view: View?) {
        MobclickAgent.onEvent(requireActivity(), "jump_to_mini_program")
        // The badge is hidden and false is saved before the request is sent, so the badge stays
        // hidden even if the launch does not open anything.
        binding.tvNew.visibility = View.GONE
        AppConfig.getInstance().putBoolean(mFirstGoMiniProgramKey, false)
        // Builds a release-type launch request for the index page and sends it through the WeChat
        // SDK instance created with WEIXIN_APP_ID.
        val api: IWXAPI = WXAPIFactory.createWXAPI(requireActivity(), WEIXIN_APP_ID)
        val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
        req.userName = WEIXIN_XIAOCHENGXU_ID // 填小程序原始id
        req.path = "pages/index/index"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }

    private fun doGetNotifyPermission() {
        // Delegates to doGetNotifyPermission2, which asks for POST_NOTIFICATIONS through
        // XXPermissions.
        doGetNotifyPermission2()
    }

    @Keep
    fun onClickFontSize2(view: View?) {
        // The dialog's levels 1 to 4 map to FONT_SIZE_VALUES indexes 0 to 3 for a preview with the
        // matching label, and other levels are ignored. For example, level 3 applies
        // FONT_SIZE_VALUES[2] and shows fontSizeLabels[2].
        FontSettingUtil.showDialog(requireActivity(), "setting", object : FontSettingUtil.FontScaleListener {
            override fun onFontScaleChanged(scale: Float) {
                when (FontSettingUtil.getInfoStreamFontLv(scale)) {
                    1 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[0], 0)
                    }
                    2 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[1], 1)
                    }
                    3 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[2], 2)
                    }
                    4 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[3], 3)
                    }
                }
            }
            override fun onDismiss() {
                // On dismiss the views are reset to whatever FontSizeHelper now reports, so the
                // screen ends on the stored size and not on the last preview.
                val nowSize = FontSizeHelper().getFontSize()
                setNewsFontSize(nowSize, -1)
            }
        })
    }
    @Keep
    fun onClickJoinQQGroup(view: View?) {
        MaterialDialog.Builder(requireContext())
            .theme(Theme.LIGHT)
            .title("温馨提示")
            .content("您有什么建议来QQ群和我们说说吧～")
            .positiveText("启动QQ")
            .negativeText("取消")
            .onPositive { dialog, which ->
                AppLogger.log("onClick: " + which.name)
                // joinQQGroup returns false only when starting the intent threw, and that case
                // shows a toast asking the user to install the QQ client.
                if (!joinQQGroup(KEY_QQ_GROUP)) {
                    Toast.makeText(requireContext(), "请先安装手Q客户端", Toast.LENGTH_SHORT).show()
                }
            }
            .onNegative { dialog, which -> }
            .show()
    }

    @Keep
    fun onClickPrivacyPolicy(view: View?) {
        AnalyticsHelper.trackEvent(context, "policy_clicked", EventParamBuilder.create().append("scene", "setting"))

        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        // The type and index extras tell CommonWebActivity which document to show; the privacy
        // policy uses index 0 and the user agreement uses index 1.
        intent.putExtra("type", "privacy")
        intent.putExtra("index", 0)
        startActivity(intent)
    }

    @Keep
    fun onClickUserAgreement(view: View?) {
        AnalyticsHelper.trackEvent(context, "agreement_clicked", EventParamBuilder.create().append("scene", "setting"))

        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        intent.putExtra("index", 1)
        intent.putExtra("type", "agreement")
        startActivity(intent)
    }

    @Keep
    fun onNotifySwitchClick(view: View?) {
        // Both values are read before the refresh. With permission, the stored choice is flipped
        // and the switch mirrors it, so stored true becomes false and unchecked.
        val switch = ConfigPreferences.getInstance().getBoolean(NOTIFY_SWITCH, true)
        val hasPermission = isNotifyPermissionState(requireContext())
        // The refresh overrides the state the click just toggled. Without permission this leaves
        // the switch off and the stored choice unchanged while permission is requested.
        refreshNotifySwitchState()
        if (hasPermission) {
            notifyPerssionSwitch?.isChecked = !switch
            ConfigPreferences.getInstance().putBoolean(NOTIFY_SWITCH, !switch)
        } else {
            doGetNotifyPermission()
        }
    }

    @Keep
    fun onClickPerRecommend(view: View?) {
        // The stored value is flipped and then pushed onto the switch, so the stored value wins
        // over the state the click toggled.
        val switch = ConfigPreferences.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        perssionRecommendSwitch?.isChecked = !switch
        ConfigPreferences.getInstance().putBoolean("RECOMMEND_SWITCH", !switch)
    }

    @Keep
    private fun jump2ChannelManage(view: View?) {
        startActivity(Intent(context, ChannelActivity::class.java))
    }

    @Keep
    private fun jump2Favorite(view: View?) {
        startActivity(Intent(context, FavoriteActivity::class.java))
    }

    @Keep
    private fun enterChildMode(view: View?) {
        startActivity(Intent(requireActivity(), ChildTipActivity::class.java))
    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    Toast.makeText(requireContext(), "清理完成", Toast.LENGTH_SHORT).show()
                    try {
                        val cache = binding.tvCacheSize
                        cache.text = fakeCalculateCacheSize()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Compares the stored size with each of the four FONT_SIZE_VALUES in turn, so when two are
     * equal the later index wins.
     */
    fun loadFontSizeSetting() {
        val fontSize = FontSizeHelper().getFontSize()
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[0]) check = 0
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[1]) check = 1
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[2]) check = 2
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[3]) check = 3
        binding.fontText.text = fontSizeLabels[check]
    }


    /**
     * 用户是否开启应用通知权限状态
     * 需要注意如果用户只是对某一类通知做了限制
     * 这里还是会返回true，表示应用是开启了通知权限的
     */
    private fun isNotifyPermissionState(context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Below Android 8.0 the permission is reported as present without asking the manager.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.areNotificationsEnabled()
        } else {
            true
        }
    }

    private fun refreshNotifySwitchState() {
        val switch = ConfigPreferences.getInstance().getBoolean(NOTIFY_SWITCH, true)
        val hasPermission = isNotifyPermissionState(requireContext())
        if (notifyPerssionSwitch != null) {
            // The stored choice is never changed here, so the switch comes back on by itself once
            // the system permission is granted again.
            notifyPerssionSwitch!!.isChecked = switch && hasPermission
        }
    }

    /**
     * Clears through CacheUtil, waits one second, and posts message 0 only if the formatted size
     * contains the character 0. Any exception is caught with no action.
     */
    inner class ClearCache : Runnable {
        override fun run() {
            try {
                CacheUtil.clearCache(requireContext())
                Thread.sleep(1000)
                val cache = CacheUtil.getFormattedCacheSize(requireContext())
                if (cache.contains("0")) {
                    handler.sendEmptyMessage(0)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun fakeCalculateCacheSize(): String {
        val savedCacheSize = AppConfig.getInstance().getLong(BD_CPU_CACHE_SIZE, 0)
        val cacheSize = CacheUtil.getCacheSize(requireContext())
        AppLogger.e("保存缓存 = " + savedCacheSize + " 真实缓存 = " + cacheSize)
        // The real size has dropped below the baseline, so the baseline is lowered to the real
        // size and 0 is shown. For example, baseline 5000 and real 3000 gives a baseline of 3000
        // and shows 0; a later real size of 4000 then shows 1000.
        return if (cacheSize < savedCacheSize) {
            saveIgnoreCacheSize(cacheSize)
            CacheUtil.formatSize(0.0)
        } else {
            // max keeps the shown size from going negative, so the equal case shows 0.
            CacheUtil.formatSize(max(cacheSize - savedCacheSize, 0L).toDouble())
        }
    }

    private fun fakeClearCache() {
        // 假装清理：只记下当前缓存大小，之后显示时扣除
        launch {
            // This runs on Dispatchers.Main through coroutineContext. onDestroy cancels it if the
            // fragment leaves before the delay ends.
            delay(500)
            // The baseline is saved before message 0 is sent, so the handler's recalculation
            // already subtracts the size recorded here.
            saveIgnoreCacheSize(CacheUtil.getCacheSize(requireContext()))
            handler.sendEmptyMessage(0)
        }
    }

    private fun saveIgnoreCacheSize(cacheSize: Long) {
        AppConfig.getInstance().putLong(BD_CPU_CACHE_SIZE, cacheSize)
    }

    private fun doGetNotifyPermission2() {
        XXPermissions.with(requireActivity())
            .permission(Manifest.permission.POST_NOTIFICATIONS)
            .request(object : OnPermissionCallback {
                // A partial grant only logs. A full grant stores true for NOTIFY_SWITCH and
                // refreshes, and the switch is then checked only if the system also reports
                // notifications enabled.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        AppLogger.e("获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    ConfigPreferences.getInstance().putBoolean(NOTIFY_SWITCH, true)
                    refreshNotifySwitchState()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // A plain denial does nothing, and the switch stays off. With
                    // do-not-ask-again, the XXPermissions settings page for the denied permissions
                    // is opened.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(requireActivity(), permissions)
                    }
                }
            })
    }

    /**
     * A position below 0 means the label is derived from the stored font size through
     * loadFontSizeSetting().
     */
    private fun setNewsFontSize(fontSize: Int, fontSizePosition: Int) {
        if (fontSizePosition >= 0) {
            binding.fontText.text = fontSizeLabels[fontSizePosition]
        } else {
            loadFontSizeSetting()
        }
        val fontSizeValue = fontSize.toFloat()
        for (tv in mTvList) {
            // Two tips are sized below the rest: the new version tip by 8 and the mini program tip
            // by 2. A size of 16 gives 8, 14 and 16.
            if(tv.id == R.id.tv_new_version_tip){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeValue - 8)
            }else if(tv.id== R.id.tv_mini_program_tip){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeValue - 2)
            }else{
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeValue)
                AppLogger.e("字体大小 = " + fontSize)
                // Posted once for each view other than the two tips, so subscribers get the same
                // size 15 times per call with the current list.
                EventBus.getDefault().post(MessageResetSettingTitleSizeEvent(fontSizeValue))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The cache size and notification permission may have changed while another screen was in
        // front, so both are read again on each resume.
        calculateCacheSize()
        refreshNotifySwitchState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling job and removing handler messages stops a delayed clear from reaching the
        // fragment's views after it is destroyed.
        job.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    private fun isUpgradeRequired(): Boolean {
        try {
            val finalVersion = AppConfig.getInstance().getString("finalVersion")
            // An empty stored value means no upgrade. A value that is not a number throws in
            // toInt, is printed, and also gives false. For example, "120" against installed code
            // 118 returns true.
            if ("" != finalVersion) {
                val versionCode: Int = AppInfoUtil.getVersionCode(requireContext(), requireContext().packageName)
                return finalVersion.toInt() > versionCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun initClickListener() {
        // Each row and switch sends its clicks to a handler method with a null view; none of these
        // handlers read the view.
        binding.persionRecommendSwitch.setOnClickListener{onClickPerRecommend(null)}
        binding.notifyPersionSwitch.setOnClickListener{onNotifySwitchClick(null)}
        binding.fontsize.setOnClickListener{onClickFontSize2(null)}
        binding.userAgreementView.setOnClickListener{onClickUserAgreement(null)}
        binding.privacyPolicyView.setOnClickListener { onClickPrivacyPolicy(null) }
        binding.rlFeedBack.setOnClickListener { doFeedback(null) }
        binding.rlDoClearCache.setOnClickListener { doClearCache(null) }
        binding.clDoUpgradeVersion.setOnClickListener { doUpgradeVersion(null) }
        binding.rlGoSmallProgram.setOnClickListener { jump2MiniProgram(null) }

        binding.rlFavorite.setOnClickListener { jump2Favorite(null) }
        binding.rlChannelManage.setOnClickListener { jump2ChannelManage(null) }
        binding.rlChildMode.setOnClickListener { enterChildMode(null) }
    }


    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The group key is appended at the end of the encoded query in this URI.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // startActivity throws when no installed app handles the URI, and that is reported as
        // false.
        val result = try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
        return result
    }

}
