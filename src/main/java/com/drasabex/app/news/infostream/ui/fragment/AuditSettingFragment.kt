/*
 * Builds a settings screen whose rows, wired in initClickListener, flip a stored recommendation
 * flag, pick a font size, open agreement, privacy and feedback pages in CommonWebActivity, check
 * for upgrades, launch a mini program and enter child mode. The cache row shows the total cache
 * size minus a baseline kept under BD_CPU_CACHE_SIZE. Confirming the clear dialog waits in a
 * coroutine, stores the current total as the new baseline, then signals the handler to toast and
 * refresh the label. Font changes go through setNewsFontSize, which resizes the TextViews
 * collected in mTvList. The binding is created in onCreateView, and onDestroy cancels the
 * coroutine job and drops pending handler messages.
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
import analytics.EventParamBuilder
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.ConfigPreferences
import com.drasabex.app.news.infostream.business.analysis.AnalyticsHelper
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.business.helper.FontSizeHelper
import com.drasabex.app.news.infostream.databinding.SettingsAuditFragmentBinding
import com.drasabex.app.news.infostream.model.entity.MessageResetSettingTitleSizeEvent
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity
import com.drasabex.app.news.infostream.util.ApkInstaller
import com.drasabex.app.news.infostream.util.AppInfoUtil
import com.drasabex.app.news.infostream.util.CacheUtil
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.protocal.activity.ChildTipActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.drasabex.app.news.infostream.app.config.AppLogger
import common.ToastUtil
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope so that each launch inside the fragment is tied to job, which
 * onDestroy cancels.
 */
class AuditSettingFragment : Fragment(), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val KEY_QQ_GROUP = "YOUR_QQ_GROUP_KEY"
    private val WEIXIN_APP_ID by lazy { AppConfigHolder.getConfig().WEIXIN_APP_ID }
    private val WEIXIN_XIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID"
    private val mFirstGoMiniProgramKey = "first_go_mini_program"
    /**
     * Holds the text views whose size follows the font setting; onViewCreated clears it before
     * refilling, so a recreated view leaves no stale entries.
     */
    private val mTvList: MutableList<TextView> = ArrayList()
    private var mTvSize: FloatArray? = null
    private var mTvFontScaleDes: TextView? = null
    /**
     * Index into fontSizeLabels, set by loadFontSizeSetting; it keeps its last value, 1 at start,
     * when the stored size matches none of FONT_SIZE_VALUES.
     */
    var check = 1 // current status
    val fontSizeLabels = arrayOf("小", "标准", "大", "超大")

    private lateinit var binding: SettingsAuditFragmentBinding

    private var persionRecommendSwitch: Switch? = null
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Code 0 is the only one handled; it is sent after the cache baseline is saved, so the
            // refreshed label reads zero unless the cache grew in between.
            if (msg.what == 0) {
                Toast.makeText(requireContext(), "清理完成", Toast.LENGTH_SHORT).show()
                try {
                    binding.tvCacheSize.text = fakeCalculateCacheSize()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun calculateCacheSize() {
        val tvCacheSize = binding.tvCacheSize
        try {
            tvCacheSize.text = fakeCalculateCacheSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Keep
    private fun enterChildMode(view: View?) {
        startActivity(Intent(requireActivity(), ChildTipActivity::class.java))
    }

    /**
     * Preference key for the baseline that is subtracted from the real cache total.
     */
    private val BD_CPU_CACHE_SIZE = "bd_cpu_cache_size"
    /**
     * Returns growth since the stored baseline: with 5 MB stored and 8 MB on disk it shows 3 MB.
     * If the real size is below the baseline, say 2 MB, the baseline drops to 2 MB and zero is
     * shown, so later growth counts from there.
     */
    private fun fakeCalculateCacheSize(): String {
        val ignoreCacheSize: Long = AppConfig.getInstance().getLong(BD_CPU_CACHE_SIZE, 0)
        val realCacheSize: Long = CacheUtil.getTotalCacheSize(requireContext())
        AppLogger.e("保存缓存 = $ignoreCacheSize 真实缓存 = $realCacheSize")
        //无论用户清理了真实缓存大小为多少，把当前真实缓存保存到ignoreCacheSize，以后从ignoreCacheSize开始累加
        if (realCacheSize < ignoreCacheSize) {
            saveIgnoreCacheSize(realCacheSize)
            return CacheUtil.formatSize(0.0)
        }
        return CacheUtil.formatSize(Math.max(realCacheSize - ignoreCacheSize, 0L).toDouble())
    }

    /**
     * Waits 500 ms in the fragment scope, records the current total as the baseline so
     * fakeCalculateCacheSize reports zero, then sends message 0 for the toast and label refresh;
     * only the stored baseline changes here.
     */
    private fun fakeClearCache() {
        launch {
            delay(500)
            saveIgnoreCacheSize(CacheUtil.getTotalCacheSize(requireContext()))
            handler.sendEmptyMessage(0)
        }
    }

    /**
     * Each row passes null because none of the handlers read their view argument.
     */
    private fun initClickListener() {
        binding.persionRecommendSwitch.setOnClickListener { onClickPerRecommend(null) }
        binding.fontsize.setOnClickListener { onClickFontSize2(null) }
        binding.userAgreementView.setOnClickListener { onClickUserAgreement(null) }
        binding.privacyPolicyView.setOnClickListener { onClickPrivacyPolicy(null) }
        binding.rlFeedBack.setOnClickListener { doFeedback(null) }
        binding.rlDoClearCache.setOnClickListener { doClearCache(null) }
        binding.clDoUpgradeVersion.setOnClickListener { doUpgradeVersion(null) }
        binding.rlGoSmallProgram.setOnClickListener { jump2MiniProgram(null) }
        binding.rlChildMode.setOnClickListener { enterChildMode(null) }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so cache growth while the screen was away shows up.
        calculateCacheSize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending fakeClearCache block, and removing messages keeps
        // handleMessage from reading the binding after destruction.
        job.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListener()
        mTvList.clear()
        // The version name is written into tvContactQq, which also joins the resized list.
        binding.tvContactQq.apply {
            text = AppInfoUtil.getVersionName(requireContext())
            mTvList.add(this)
        }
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
        mTvList.add(binding.tvChildMode)

        // The initial size comes from storage with position -1, so the label is also set from
        // storage through loadFontSizeSetting.
        var currentFontSize = FontSizeHelper().getFontSize()
        setNewsFontSize(currentFontSize, -1)

        //开关变量
        persionRecommendSwitch = binding.persionRecommendSwitch
        persionRecommendSwitch!!.isClickable = true
        // Same RECOMMEND_SWITCH preference, defaulting to true, that onClickPerRecommend flips.
        val switchState = ConfigPreferences.getInstance().getBoolean(
            "RECOMMEND_SWITCH",
            true
        )
        persionRecommendSwitch!!.isChecked = switchState

        loadFontSizeSetting()


        val firstGoMiniProgram =
            AppConfig.getInstance().getBoolean(mFirstGoMiniProgramKey, true)
        // The badge stays visible until jump2MiniProgram stores false under
        // mFirstGoMiniProgramKey.
        binding.tvNew.visibility = if (firstGoMiniProgram) View.VISIBLE else View.GONE
        binding.tvNewVersionTip.visibility = if (isUpgradeRequired()) View.VISIBLE else View.GONE

        calculateCacheSize()
    }

    /**
     * Compares the stored finalVersion string with this package's version code: stored "120"
     * against code 118 gives true. An empty value gives false, and any exception from the lookup,
     * toInt or the !! checks is caught and also gives false.
     */
    private fun isUpgradeRequired(): Boolean {
        try {
            val finalVersion = AppConfig.getInstance().getString("finalVersion")
            if (finalVersion != "") {
                val curVersion = requireContext().packageName?.let {
                    AppInfoUtil.getVersionCode(
                        requireContext(), it
                    )
                }

                if (finalVersion!!.toInt() > curVersion!!) {
                    return true
                }
            }
        }  catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun saveIgnoreCacheSize(ignoreCacheSize: Long) {
        AppConfig.getInstance().putLong(BD_CPU_CACHE_SIZE, ignoreCacheSize)
    }

    /**
     * A position from 0 to 3 picks the label directly, while a negative one reads it from storage.
     * Sizes are in sp: for fontSize 18 the new-version tip gets 10, the mini-program tip 16 and
     * every other listed view 18.
     */
    private fun setNewsFontSize(fontSize: Int, position: Int) {
        // 初始化字体大小
        if (position >= 0) {
            binding.fontText.setText(fontSizeLabels[position])
        } else {
            loadFontSizeSetting()
        }

        for (tv in mTvList) {
            if (tv.id == R.id.tv_new_version_tip) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    (fontSize - 8).toFloat()
                )
            } else if (tv.id == R.id.tv_mini_program_tip) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    (fontSize - 2).toFloat()
                )
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
                AppLogger.e("字体大小 = $fontSize")
                // Sits inside the loop, so one call posts the event once for each listed view
                // outside the two tip views.
                EventBus.getDefault().post(MessageResetSettingTitleSizeEvent(fontSize.toFloat()))
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and first assigned here; any method touching it before this point
        // throws.
        binding = SettingsAuditFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    @Keep
    fun onClickFontSize2(view: View?) {
        FontSettingUtil.showDialog(
            requireActivity(), "setting",
            object : FontSettingUtil.FontScaleListener {
                override fun onFontScaleChanged(fontScale: Float) {
                    // Levels 1 to 4 map to FONT_SIZE_VALUES and label indexes 0 to 3; any other
                    // level leaves sizes unchanged.
                    when (FontSettingUtil.getInfoStreamFontLv(fontScale)) {
                        1 -> setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[0], 0)
                        2 -> setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[1], 1)
                        3 -> setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[2], 2)
                        4 -> setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[3], 3)
                        else -> {
                        }
                    }
                }

                override fun onDismiss() {
                    // On close, the stored size is reapplied with position -1 so label and sizes
                    // match what was saved, even if no level changed.
                    setNewsFontSize(FontSizeHelper().getFontSize(), -1)
                }
            })
    }



    @Keep
    fun onClickJoinQQGroup(view: View?) {
        val dialogBuilder: MaterialDialog.Builder =
            MaterialDialog.Builder(requireContext())
                .theme(Theme.LIGHT)
                .title("温馨提示")
                .content("您有什么建议来QQ群和我们说说吧～")
                .positiveText("启动QQ")
                .negativeText("取消")
                .onPositive { dialog: MaterialDialog, which: DialogAction ->
                    AppLogger.log("onClick: " + which.name)
                    // joinQQGroup returns false when startActivity throws, which brings up the
                    // install hint.
                    if (!joinQQGroup(KEY_QQ_GROUP)) {
                        Toast.makeText(requireContext(), "请先安装手Q客户端", Toast.LENGTH_SHORT).show()
                    }
                }
                .onNegative { dialog: MaterialDialog, which: DialogAction -> }

        dialogBuilder.show()

    }
    @Keep
    fun onClickPerRecommend(view: View?) {
        // The stored flag, not the switch's own state, decides the new value: stored true sets
        // both the switch and the preference to false.
        val recommendOn = ConfigPreferences.getInstance().getBoolean(
            "RECOMMEND_SWITCH",
            true
        )
        persionRecommendSwitch!!.isChecked = !recommendOn
        ConfigPreferences.getInstance().putBoolean(
            "RECOMMEND_SWITCH",
            !recommendOn
        )
    }

    @Keep
    fun onClickUserAgreement(view: View?) {
        AnalyticsHelper.onEvent(context, "agreement_clicked", EventParamBuilder.create().append("scene", "setting"))
        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        // CommonWebActivity gets index 1 with type agreement here, and index 0 with type privacy
        // in onClickPrivacyPolicy.
        intent.putExtra("index", 1)
        intent.putExtra("type", "agreement")
        startActivity(intent)
    }

    @Keep
    fun onClickPrivacyPolicy(view: View?) {
        AnalyticsHelper.onEvent(context, "policy_clicked", EventParamBuilder.create().append("scene", "setting"))
        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        intent.putExtra("type", "privacy")
        intent.putExtra("index", 0)
        startActivity(intent)
    }

    /**
     * Matches the stored size against the four FONT_SIZE_VALUES; a later match overwrites an
     * earlier one, and no match leaves check unchanged.
     */
    fun loadFontSizeSetting() {
        val fontSize = FontSizeHelper().getFontSize()
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[0]) check = 0
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[1]) check = 1
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[2]) check = 2
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[3]) check = 3
        binding.fontText.setText(fontSizeLabels[check])
    }

    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        // NEW_TASK lets the group-join URI start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val url =
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key"
        intent.data = Uri.parse(url)
        // When no app handles the URI, startActivity throws, and this returns false instead of
        // crashing.
        return try {
            startActivity(intent)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Clears caches on the calling thread, waits one second, and sends message 0 only if the
     * formatted size string contains a 0; any exception, including from requireContext, is
     * swallowed.
     */
    inner class ClearCache : Runnable {
        override fun run() {
            try {
                CacheUtil.clearAllCache(requireContext())
                Thread.sleep(1000)
                if (CacheUtil.getFormattedCacheSize(requireContext()).contains("0")) {
                    handler.sendEmptyMessage(0)
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }
    @Keep
    fun doFeedback(view: View?) {
        val versionName: String = AppInfoUtil.getVersionName(requireContext())
        val mPackageName: String = AppInfoUtil.getPackageName(requireContext())
        // Appends platform, version name, channel and package as query parameters to the
        // configured feedback URL.
        var url: String = AppConfigHolder.getConfig().feedbackUrl + "?" +
                "platform=android" + "&versionName=" + versionName + "&channel=" + ChannelHelper.getChannel() + "&pkg=" + mPackageName
        val intent = Intent(requireActivity(), CommonWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "意见反馈")
        startActivity(intent)
    }
    @Keep
    fun doUpgradeVersion(view: View?) {
        // Uses the same finalVersion check that decides whether tvNewVersionTip shows, so the tip
        // and this action agree.
        if (isUpgradeRequired()) {
            ApkInstaller.upgrade(requireActivity(), requireActivity().packageName, null)
        } else {
            ToastUtil.show("当前版本已是最新")
        }
    }

    @Keep
    fun doClearCache(view: View?) {
        val builder = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
        builder.setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton("取消", null)
            .setPositiveButton(
                "确定") { dialog, which -> fakeClearCache() }
            .show()
    }
    @Keep
    fun jump2MiniProgram(view: View?) {
        MobclickAgent.onEvent(requireActivity(), "jump_to_mini_program")
        // Hiding the badge and storing false keeps it hidden on later visits, since onViewCreated
        // reads the same key.
        binding.tvNew.visibility = View.GONE
        AppConfig.getInstance().putBoolean(mFirstGoMiniProgramKey, false)
        val wxApi = WXAPIFactory.createWXAPI(requireActivity(), WEIXIN_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = WEIXIN_XIAOCHENGXU_ID
        req.path = "pages/index/index"
        // The request targets the release build of the mini program at its index page.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi.sendReq(req)
    }
}
