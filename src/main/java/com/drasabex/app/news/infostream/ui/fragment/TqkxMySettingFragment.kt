/*
 * Backs a settings screen. It wires clicks to legal pages, feedback, upgrade, a WeChat mini
 * program, a QQ group and a recommendation toggle. The shown cache clearing deletes no files: it
 * saves the measured cache size as a baseline under bd_cpu_cache_size, and the shown size is the
 * measured size minus that baseline. Font size flows from FontSizeHelper into the check index and
 * into the text views in mTvList, with an EventBus event posted as sizes are applied. Coroutines
 * run on the main thread under a job that onDestroy cancels, and a handler turns message 0 into a
 * completion toast.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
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
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.ConfigPreferences
import com.drasabex.app.news.infostream.business.analysis.AnalyticsHelper
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.business.helper.FontSizeHelper
import com.drasabex.app.news.infostream.databinding.SettingsTqkxFragmentBinding
import com.drasabex.app.news.infostream.model.entity.MessageResetSettingTitleSizeEvent
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity
import com.drasabex.app.news.infostream.ui.activity.FavoriteActivity
import com.drasabex.app.news.infostream.util.AppInfoUtil
import com.drasabex.app.news.infostream.util.ApkInstaller
import com.drasabex.app.news.infostream.util.CacheUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import analytics.EventParamBuilder
import com.drasabex.app.news.infostream.app.config.AppLogger
import common.ToastUtil
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

/**
 * Implements CoroutineScope so that a bare launch inside the fragment uses the job and
 * main-dispatcher context below.
 */
class TqkxMySettingFragment : Fragment(), CoroutineScope {
    /**
     * The getter is read on each launch, so all coroutines share the single job and run on the
     * main thread; cancelling that job stops them all together.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    /**
     * Assigned in onCreateView; any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsTqkxFragmentBinding
    private val job: Job = Job()
    private var perssionRecommendSwitch: Switch? = null
    /**
     * Appended to the QQ deep link that joinQQGroup builds.
     */
    private val KEY_QQ_GROUP = "YOUR_QQ_GROUP_KEY"
    private var mTvFontScaleDes: TextView? = null
    /**
     * Resolved from AppConfigHolder on the first jump2MiniProgram call and then reused.
     */
    private val WEIXIN_APP_ID: String by lazy {
        AppConfigHolder.getConfig().WEIXIN_APP_ID
    }
    private val WEIXIN_XIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID"
    /**
     * Preference key that jump2MiniProgram sets to false on every call.
     */
    private val mFirstGoMiniProgramKey = "first_go_mini_program"
    private var mTvSize: FloatArray? = null
    /**
     * Text views resized by setNewsFontSize; onViewCreated clears and refills it, so a recreated
     * view does not leave duplicates or stale views.
     */
    private val mTvList = ArrayList<TextView>()

    /**
     * Index 0..3 into FontSettingUtil.FONT_SIZE_VALUES; it starts at 1 and keeps its old value
     * when the stored size matches none of the four entries.
     */
    var check: Int = 1

    /**
     * Four labels, one for each value that check can take.
     */
    val fontSizeLabels = arrayOf("小", "标准", "大", "超大")
    private val BD_CPU_CACHE_SIZE = "bd_cpu_cache_size"


    /**
     * Shown size is measured minus saved baseline: baseline 5 MB and measured 8 MB shows 3 MB. If
     * the measured size falls below the baseline, say 2 MB against 5 MB, the baseline is lowered
     * to 2 MB and zero is shown, so later growth counts from the smaller size.
     */
    private fun fakeCalculateCacheSize(): String {
        val size = AppConfig.getInstance().getLong(BD_CPU_CACHE_SIZE, 0)
        val cacheSize = CacheUtil.getCacheSize(requireContext())
        AppLogger.e("保存缓存 = $size 真实缓存 = $cacheSize")
        if (cacheSize < size) {
            saveIgnoreCacheSize(cacheSize)
            return CacheUtil.formatSize(0.0)
        }
        return CacheUtil.formatSize(max(cacheSize - size, 0L).toDouble())
    }

    /**
     * Handler() with no looper binds to the thread that builds the fragment. Only message 0 is
     * handled, and it shows the cleanup-done toast; any other message is ignored.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            when (message.what) {
                0 -> {
                    Toast.makeText(requireContext(), "清理完成", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Records the current measured size as the new baseline after a 500 ms delay, so
     * fakeCalculateCacheSize reports zero until the cache grows again. Then it queues the toast.
     */
    private fun fakeClearCache() {
        launch {
            delay(500)
            // onDestroy cancels the job, so this does not run after the fragment has left.
            saveIgnoreCacheSize(CacheUtil.getCacheSize(requireContext()))
            // Routed through the handler; onDestroy removes any message still queued.
            handler.sendEmptyMessage(0)
        }
    }

    /**
     * Only these four views get listeners here; the other public click methods are not attached by
     * this method.
     */
    private fun initClickListener() {
        // 用户协议
        binding.userAgreementView.setOnClickListener {
            onClickUserAgreement(null)
        }
        // 隐私政策
        binding.privacyPolicyView.setOnClickListener {
            onClickPrivacyPolicy(null)
        }
        // 意见反馈
        binding.rlFeedBack.setOnClickListener {
            doFeedback(null)
        }
        // 版本升级
        binding.clDoUpgradeVersion.setOnClickListener {
            doUpgradeVersion(null)
        }
    }

    /**
     * Uses four separate ifs rather than else-if, so if two entries held the same value the higher
     * index would win. For example, a stored size equal to FONT_SIZE_VALUES[2] sets check to 2.
     */
    fun loadFontSizeSetting() {
        val fontSize: Int = FontSizeHelper().getFontSize()
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[0]) {
            check = 0
        }
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[1]) {
            check = 1
        }
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[2]) {
            check = 2
        }
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[3]) {
            check = 3
        }
    }

    /**
     * 跳转小程序
     */
    @Keep
    fun jump2MiniProgram(view: View?) {
        MobclickAgent.onEvent(requireActivity(), "jump_to_mini_program")
        AppConfig.getInstance().putBoolean(mFirstGoMiniProgramKey, false)
        // The result of sendReq is ignored, so no message appears if WeChat cannot handle the
        // request.
        val wxApi = WXAPIFactory.createWXAPI(requireActivity(), WEIXIN_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = WEIXIN_XIAOCHENGXU_ID
        req.path = "pages/index/index"
        // Asks for the release build of the mini program named by WEIXIN_XIAOCHENGXU_ID, opened at
        // pages/index/index.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi.sendReq(req)
    }


    /**
     * 清除缓存
     */
    @Keep
    fun doClearCache(view: View?) {
        // Only the confirm button starts the clear; cancel has a null listener.
        AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog).setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                fakeClearCache()
            }.show()
    }


    @Keep
    fun doFeedback(view: View?) {
        val version = AppInfoUtil.getVersionName(requireContext())
        val pkg = AppInfoUtil.getPackageName(requireContext())
        // Adds platform, version name, channel and package name as query parameters to the
        // configured feedback base URL, then opens it in CommonWebActivity with a fixed title.
        val url =
            "${AppConfigHolder.getConfig().feedbackUrl}?platform=android&versionName=$version&channel=${ChannelHelper.getChannel()}&pkg=$pkg"
        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "意见反馈")
        startActivity(intent)
    }

    /**
     * 设置版本升级
     */
    @Keep
    fun doUpgradeVersion(view: View?) {
        // Hands off to ApkInstaller only when the stored final version is newer; otherwise it
        // shows an already-latest toast.
        if (isUpgradeRequired())
            ApkInstaller.upgrade(requireActivity(), requireActivity().packageName, null)
        else
            ToastUtil.show("当前版本已是最新")
    }

    /**
     * Compares the stored finalVersion string with the installed version code. With "120" stored
     * and 118 installed it returns true; with "118" it returns false. An empty string returns
     * false. A non-numeric value makes toInt throw, which is caught and also gives false.
     */
    private fun isUpgradeRequired(): Boolean {
        try {
            val finalVersionCode = AppConfig.getInstance()
                .getString("finalVersion")
            if (finalVersionCode != "") {
                val currentVersionCode =
                    AppInfoUtil.getVersionCode(requireContext(), requireContext().packageName)
                if (finalVersionCode.toInt() > currentVersionCode) return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @Keep
    fun onClickPrivacyPolicy(view: View?) {
        // Passes the nullable context rather than requireContext, so it does not throw if the
        // fragment is detached.
        AnalyticsHelper.onEvent(
            context, "policy_clicked",
            EventParamBuilder.create().append("scene", "setting")
        )
        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        // CommonWebActivity gets type privacy with index 0 here, and type agreement with index 1
        // in onClickUserAgreement.
        intent.putExtra("type", "privacy")
        intent.putExtra("index", 0)
        startActivity(intent)
    }

    /**
     * 用户协议
     */
    @Keep
    fun onClickUserAgreement(view: View?) {
        AnalyticsHelper.onEvent(
            context,
            "agreement_clicked",
            EventParamBuilder.create().append("scene", "setting")
        )
        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        intent.putExtra("index", 1)
        intent.putExtra("type", "agreement")
        startActivity(intent)
    }

    /**
     * 加群时跳转应用
     */
    private fun joinQQGroup(key: String): Boolean {
        // Returns false when startActivity throws, such as when no installed app handles the
        // mqqopensdkapi scheme; onClickJoinQQGroup turns that into an install-QQ toast.
        val intent = Intent()
        // Asks for the QQ activity to open in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        intent.data = data
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    @Keep
    fun onClickFontSize2(view: View?) {
        // Levels 1 to 4 from getInfoStreamFontLv map to indices 0 to 3; for example, level 3
        // applies FONT_SIZE_VALUES[2]. Other levels change nothing. On dismiss, the size
        // FontSizeHelper then reports is applied again with index -1, so check is refreshed from
        // it.
        FontSettingUtil.showDialog(
            requireActivity(),
            "setting",
            object : FontSettingUtil.FontScaleListener {
                override fun onFontScaleChanged(newFontScale: Float) {
                    when (FontSettingUtil.getInfoStreamFontLv(newFontScale)) {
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
                    setNewsFontSize(FontSizeHelper().getFontSize(), -1)
                }
            }
        )
    }

    /**
     * The index is only used when it is negative, which calls loadFontSizeSetting. Non-negative
     * indices are not stored in check.
     */
    private fun setNewsFontSize(title: Int, index: Int) {
        if (index < 0) {
            loadFontSizeSetting()
        }
        // Offsets are by view id: with title 18, the new-version tip gets 10 dp and every other
        // listed view 18 dp. The event is posted once for each view in the else branch, which is
        // five times for the list built in onViewCreated.
        for (item in mTvList) {
            when (item.id) {
                R.id.tv_new_version_tip -> {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (title - 8).toFloat())
                }
                R.id.tv_mini_program_tip -> {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (title - 2).toFloat())
                }
                else -> {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title.toFloat())
                    AppLogger.e("字体大小 = $title")
                    EventBus.getDefault().post(MessageResetSettingTitleSizeEvent(title.toFloat()))
                }
            }
        }
    }

    @Keep
    fun onClickJoinQQGroup(view: View?) {
        // Confirming tries the QQ deep link; the negative callback does nothing.
        MaterialDialog.Builder(requireContext()).theme(Theme.LIGHT)
            .title("温馨提示")
            .content("您有什么建议来QQ群和我们说说吧～")
            .positiveText("启动QQ")
            .negativeText("取消")
            .onPositive { _, which ->
                AppLogger.log("onClick: " + which?.name)
                if (!joinQQGroup(KEY_QQ_GROUP)) {
                    Toast.makeText(requireContext(), "请先安装手Q客户端", Toast.LENGTH_SHORT).show()
                }
            }.onNegative { _, _ ->

            }.show()
    }

    /**
     * 切换推荐开关
     */
    @Keep
    fun onClickPerRecommend(view: View?) {
        // Flips the stored flag, which defaults to true, and mirrors it on the switch when one is
        // set; this layout has none.
        val recommendOn = ConfigPreferences.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        perssionRecommendSwitch?.isChecked = !recommendOn
        ConfigPreferences.getInstance().putBoolean("RECOMMEND_SWITCH", !recommendOn)
    }


    @Keep
    private fun jump2Favorite(view: View?) {
        startActivity(Intent(context, FavoriteActivity::class.java))
    }

    /**
     * Single writer of the baseline that fakeCalculateCacheSize subtracts; fakeClearCache raises
     * it and fakeCalculateCacheSize can lower it.
     */
    private fun saveIgnoreCacheSize(currentSize: Long) {
        AppConfig.getInstance().putLong(BD_CPU_CACHE_SIZE, currentSize)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingsTqkxFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        calculateCacheSize()
    }

    /**
     * Removing callbacks and messages drops a toast that is queued but not yet handled, so
     * requireContext is not called after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideAuditModeViews()
        initClickListener()
        // The tvContactQq view shows the app version name.
        this.binding.tvContactQq.text = AppInfoUtil.getVersionName(requireContext())

        // Order matters: the list must be filled before setNewsFontSize, or the first size would
        // apply to no views.
        this.mTvList.clear()
        this.mTvList.add(this.binding.tvContactQq)
        this.mTvList.add(this.binding.tvUserAgreement)
        this.mTvList.add(this.binding.tvPrivacyPolicy)
        this.mTvList.add(this.binding.tvContact)
        this.mTvList.add(this.binding.tvNewVersionTip)
        this.mTvList.add(this.binding.tvFeedback)

        // Index -1 already calls loadFontSizeSetting, so check matches the applied size before the
        // call below.
        setNewsFontSize(FontSizeHelper().getFontSize(), -1)
        loadFontSizeSetting()


        // The new-version tip is shown only when isUpgradeRequired reports a newer final version.
        binding.tvNewVersionTip.setVisibility(if (isUpgradeRequired()) View.VISIBLE else View.GONE)

        calculateCacheSize()
    }

    private fun hideAuditModeViews() {
    }

    private fun calculateCacheSize() {
    }


    /**
     * 异步清理数据
     */
    inner class ClearCache : Runnable {
        override fun run() {
            try {
                CacheUtil.clearAllCache(requireContext())
                Thread.sleep(1000)
                val cacheSize = CacheUtil.getCacheSizeText(requireContext())
                if (cacheSize.contains("0")) {
                    handler.sendEmptyMessage(0)
                }
            } catch (e: Exception) {
            }
        }
    }
}
