/*
 * Holds settings-screen logic that a host calls with its own views: the font size label and
 * dialog, the recommend switch stored in ConfigPreferences, a clear-cache confirmation, child
 * mode, a WeChat mini program launch and saving a cache size. fontSizeIndex is shared state:
 * refreshFontSizeLabel derives it from the stored size, and applyFontSize either labels directly
 * by dialog step or falls back to that refresh. Every font change, and the dialog's dismissal,
 * posts a MessageResetSettingTitleSizeEvent on the default EventBus so other screens can follow.
 * The @Keep methods are preserved by code shrinkers.
 */
package com.drasabex.app.news.big

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.EventBus
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.ConfigPreferences
import com.drasabex.app.news.infostream.business.helper.FontSizeHelper
import com.drasabex.app.news.infostream.model.entity.MessageResetSettingTitleSizeEvent
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.protocal.activity.ChildTipActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

/**
 * 逻辑委托类
 */
class MineDelegate {

    /**
     * Positions match FontSettingUtil.FONT_SIZE_VALUES, so index n labels the nth size value.
     */
    private val fontSizeLabels = arrayOf("小", "标准", "大", "超大")
    /**
     * Starts at 1, so a stored size that matches no entry shows the second label until a match is
     * found.
     */
    private var fontSizeIndex = 1
    /**
     * Reads WEIXIN_APP_ID from the current config on the first mini program launch only, then
     * reuses that value for this delegate's lifetime.
     */
    private val weixinAppIdLazy = lazy(WeixinAppIdProvider)
    private val miniProgramUserName = "gh_xxxxxxxxxxxx"

    private object WeixinAppIdProvider : () -> String {
        override fun invoke(): String = AppConfigHolder.current().WEIXIN_APP_ID
    }

    private val weixinAppId: String
        get() = weixinAppIdLazy.value

    private fun clearCache() {
        // 空实现
    }

    fun refreshFontSizeLabel(tvFontSize: TextView?) {
        val fontSizeValue = FontSizeHelper().getFontSize()
        val fontSizeList = FontSettingUtil.FONT_SIZE_VALUES
        // Matches the stored size exactly against the four values. For example, a size equal to
        // FONT_SIZE_VALUES[2] gives index 2 and the label "大". A size that matches none keeps the
        // previous index.
        fontSizeIndex = when {
            fontSizeValue == fontSizeList[0] -> 0
            fontSizeValue == fontSizeList[1] -> 1
            fontSizeValue == fontSizeList[2] -> 2
            fontSizeValue == fontSizeList[3] -> 3
            else -> fontSizeIndex
        }
        tvFontSize?.text = fontSizeLabels[fontSizeIndex]
    }

    @Keep
    fun doClearCache(context: Activity, view: View) {
        // The negative button has no listener and only closes the dialog, while the positive one
        // runs clearCache.
        AlertDialog.Builder(context)
            .setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> clearCache() }
            .show()
    }

    @Keep
    fun enterChildMode(context: Activity) {
        context.startActivity(Intent(context, ChildTipActivity::class.java))
    }

    fun applyFontSize(tvFontSize: TextView?, fontSizeValue: Int, index: Int) {
        // A step index of 0 or more sets the label directly without updating fontSizeIndex. An
        // index of -1, sent on dismiss, re-derives the label from the stored size. The event is
        // posted in both cases.
        if (index >= 0) tvFontSize?.text = fontSizeLabels[index]
        else refreshFontSizeLabel(tvFontSize)
        EventBus.getDefault().post(MessageResetSettingTitleSizeEvent(fontSizeValue))
    }

    @Keep
    fun onClickFontSize2(context: Activity, tvFontSize: TextView?) {
        FontSettingUtil.showDialog(context, "setting", object : FontSettingUtil.FontScaleListener {
            override fun onFontScaleChanged(scale: Float) {
                // Levels 1 to 4 map to positions 0 to 3, and any other level is ignored.
                when (FontSettingUtil.getInfoStreamFontLv(scale)) {
                    1 -> applyFontSize(tvFontSize, FontSettingUtil.FONT_SIZE_VALUES[0], 0)
                    2 -> applyFontSize(tvFontSize, FontSettingUtil.FONT_SIZE_VALUES[1], 1)
                    3 -> applyFontSize(tvFontSize, FontSettingUtil.FONT_SIZE_VALUES[2], 2)
                    4 -> applyFontSize(tvFontSize, FontSettingUtil.FONT_SIZE_VALUES[3], 3)
                }
            }

            override fun onDismiss() {
                applyFontSize(tvFontSize, FontSizeHelper().getFontSize(), -1)
            }
        })
    }

    /**
     * RECOMMEND_SWITCH defaults to true when it was never stored, so the open icon shows by
     * default.
     */
    fun refreshRecommendSwitch(ivRecommendSwitch: ImageView) {
        ivRecommendSwitch.isClickable = true
        ivRecommendSwitch.setImageResource(
            if (ConfigPreferences.getInstance().getBoolean("RECOMMEND_SWITCH", true))
                R.drawable.infostream_open_recommend
            else
                R.drawable.infostream_close_recommend
        )
    }

    fun openMiniProgram(context: Activity) {
        MobclickAgent.onEvent(context, "jump_to_mini_program")
        // Clears first_go_mini_program before the request is sent, whether or not WeChat then
        // opens.
        AppConfig.getInstance().putBoolean("first_go_mini_program", false)
        val iwxapi = WXAPIFactory.createWXAPI(context, weixinAppId)
        val request = WXLaunchMiniProgram.Req()
        request.userName = miniProgramUserName
        request.path = "pages/index/index"
        request.miniprogramType = 0
        iwxapi.sendReq(request)
    }

    fun toggleRecommendSwitch(ivRecommendSwitch: ImageView) {
        // Uses the same default as refreshRecommendSwitch, then stores the inverse and picks the
        // icon from that new value. For example, an unset key reads true, false is stored, and the
        // close icon appears.
        val recommendSwitch = ConfigPreferences.getInstance().getBoolean("RECOMMEND_SWITCH", true)
        ConfigPreferences.getInstance().putBoolean("RECOMMEND_SWITCH", !recommendSwitch)
        ivRecommendSwitch.setImageResource(
            if (!recommendSwitch)
                R.drawable.infostream_open_recommend
            else
                R.drawable.infostream_close_recommend
        )
    }

    /**
     * Overwrites any earlier value under bd_cpu_cache_size.
     */
    fun saveCpuCacheSize(size: Long) {
        AppConfig.getInstance().putLong("bd_cpu_cache_size", size)
    }
}
