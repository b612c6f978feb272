/*
 * Keeps the reader's font scale as one of four short codes under the "fontsize" key of AppConfig,
 * and converts between codes, scale factors, level indexes and font-type constants through
 * parallel arrays. showDialog shows a radio picker whose choice is previewed through
 * FontScaleListener. When the picker closes any way other than its cancel button, a changed choice
 * leads to a restart prompt from showDialog2. Only that prompt's confirm saves the code, reports a
 * "change_font" analytics event and posts a MessageEvent on EventBus. getFontSetting reads the
 * setting once and caches the scale in sFontScale.
 */
package com.drasabex.app.news.infostream.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.Keep
import analytics.EventParamBuilder
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.business.analysis.AnalyticsHelper
import com.drasabex.app.news.infostream.model.entity.MessageEvent
import common.AppContextHolder
import com.drasabex.app.news.infostream.app.config.AppLogger
import org.greenrobot.eventbus.EventBus
import ui.AlertDialog2

/**
 * 字体设置
 */
@Keep
object FontSettingUtil {
    private const val TAG = "FontScaleSetting"
    const val SCENE_BROWSER = "browser"
    const val SCENE_BROWSER_SUSPENDED = "browser_suspended"
    const val SCENE_SETTING = "setting"
    /**
     * FONT_SCALE_VALUES, FONT_SCALE_DES and FONT_SIZE_VALUES are parallel: index i of each
     * describes the same level, from 0 (smallest) to 3 (largest), and the indexes from getFontLv
     * are used across all of them.
     */
    val FONT_SCALE_VALUES = floatArrayOf(1f, 1.2f, 1.4f, 1.6f)
    val FONT_SCALE_DES = arrayOf("reg", "lrg", "xlg", "xxl")
    val FONT_SIZE_VALUES = intArrayOf(18, 22, 25, 28)
    const val FONT_TYPE_SMALL = 1
    const val FONT_TYPE_NORMAL = 2
    const val FONT_TYPE_LARGE = 3
    const val FONT_TYPE_LARGE_1 = 4

    /* 字号 */
    val DEFAULT_FONT_SCALE = "1.6".toFloat()
    //缓存当前字号
    private var sFontScale = -1f


    fun getFontScale(): Float {
        return getFontSetting(AppContextHolder.getContext())
    }

    /**
     * Writes the new code before reporting; the event sends the old code as "final" and the new
     * one as "current", with change 1 only when fromUser is true.
     */
    private fun changeFontScale(
        context: Activity, scene: String, oldFontScale: String,
        newFontScale: String, fromUser: Boolean
    ) {
        val appConfig: AppConfig = AppConfig.getInstance()
        appConfig.putString("fontsize", newFontScale)
        AnalyticsHelper.uploadEvent(
            context,
            "change_font",
            EventParamBuilder.create()
                .append("scene", scene)
                .append("final", oldFontScale)
                .append("current", newFontScale)
                .append("change", if (fromUser) 1 else 0)
        )
    }

    /**
     * Uses exact float equality, which matches because callers pass values taken from
     * FONT_SCALE_VALUES; any other value, e.g. 1.3f, falls back to 1.
     */
    private fun getFontLv(fontScale: Float): Int {
        val size = FONT_SCALE_VALUES.size
        for (i in 0 until size) {
            if (fontScale == FONT_SCALE_VALUES[i]) return i
        }
        return 1
    }


    /**
     * 全局的字体调整Dialog
     */
    @JvmStatic
    fun showDialog(context: Activity?, scene: String?, listener: FontScaleListener?) {
        val dialogBuilder: AlertDialog2.DialogBuilder =
            AlertDialog2.DialogBuilder(context)
        val dialogView = View.inflate(context, R.layout.layout_dialog_font_setting, null)
        val radioGroup = dialogView.findViewById<View>(R.id.rg_radio) as RadioGroup
        val fontSpDes = AppConfig.getInstance().getString("fontsize")
        //默认选中的字体下标
        val defaultFontIndex = getFontLv(
            getFontScaleF(
                fontSpDes
            )
        )
        //记录下标
        val selectedIndex = intArrayOf(defaultFontIndex)
        // selectedIndex is a one-element array holding the live choice, read and written by the
        // listeners below. A missing code becomes 1.6, which is index 3, so rb_oversize starts
        // checked; index 2 checks rb_big.
        radioGroup.check(
            if (defaultFontIndex == 0) R.id.rb_small else if (defaultFontIndex == 1) R.id.rb_normal else if (defaultFontIndex == 3) R.id.rb_oversize else R.id.rb_big
        )
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val checkedId = group.checkedRadioButtonId

            // An unrecognised button id is treated as index 0.
            selectedIndex[0] = when (checkedId) {
                R.id.rb_small -> {
                    0
                }

                R.id.rb_normal -> {
                    1
                }

                R.id.rb_big -> {
                    2
                }

                R.id.rb_oversize -> {
                    3
                }

                else -> {
                    0
                }
            }
            AppLogger.e("选中字体index=" + selectedIndex[0])
            // Only previews the scale through the listener; nothing is saved until the restart
            // prompt is confirmed.
            listener?.onFontScaleChanged(FONT_SCALE_VALUES[selectedIndex[0]])
        }

        val dialog: AlertDialog2 = dialogBuilder.setView(dialogView).create()
        val positiveTextView = dialogView.findViewById<View>(R.id.positiveTextView)
        val negativeTextView = dialogView.findViewById<View>(R.id.negativeTextView)
        // Both buttons set this flag so the dismiss listener below does not run the change check a
        // second time. It stays false only when the dialog closes some other way, such as a touch
        // outside.
        val isBtnPositive = BooleanArray(1)
        isBtnPositive[0] = false
        // Cancel discards the choice: it only notifies the listener and closes.
        negativeTextView.setOnClickListener(View.OnClickListener {
            isBtnPositive[0] = true
            listener?.onDismiss()
            dialog.dismiss()
        })
        positiveTextView.setOnClickListener {
            isBtnPositive[0] = true
            showDialog2IfFontChanged(
                selectedIndex, defaultFontIndex, context, scene,
                listener
            )
            dialog.dismiss()
        }
        // For closes not caused by a button, the current choice is still checked, so a touch
        // outside acts like confirm rather than cancel.
        dialog.setOnDismissListener {
            if (!isBtnPositive[0]) {
                showDialog2IfFontChanged(
                    selectedIndex, defaultFontIndex, context, scene,
                    listener
                )
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)

        dialog.show()
    }


    private fun showDialog2(
        activity: Activity,
        scene: String,
        oldFont: Int,
        newFont: Int,
        listener: FontScaleListener?,
        desc: String? = null
    ) {
        // oldFont and newFont must be valid indexes 0..3 into the parallel arrays.
        val newFontScale = FONT_SCALE_VALUES[newFont]
        val oldFontScale = FONT_SCALE_VALUES[oldFont]
        val oldFontStr = FONT_SCALE_DES[oldFont]
        val newFontStr = FONT_SCALE_DES[newFont]
        // When desc is given, it replaces only the leading sentence; the app name and the trailing
        // phrase are appended in both cases.
        val msg = if (desc == null) "字号调整后需要重启" + activity.getString(R.string.app_name) + "才能生效" else (desc + activity.getString(R.string.app_name) + "才能生效")
        // The message is drawn at newFontScale so the user sees the new size. Confirm saves the
        // code with fromUser true and then posts a MessageEvent, while cancel saves nothing.
        AlertDialog2.DialogBuilder(activity)
            .setMessage(msg).setNegativeButton(
                "取消"
            ) { dialog, which ->
                listener?.onDismiss()
                dialog.dismiss()
            }
            .setPositiveButton(
                "确定"
            ) { dialog, which ->
                changeFontScale(activity, scene, oldFontStr, newFontStr, true)
                dialog.dismiss()
                EventBus.getDefault().post(MessageEvent())
            }.setMessageTextScale(newFontScale).create().show()
    }

    private fun showDialog2IfFontChanged(
        selectedIndex: IntArray,
        oldFont: Int,
        activity: Activity?,
        scene: String?,
        listener: FontScaleListener?
    ) {
        // activity and scene must be non-null here, because the !! operators below throw
        // otherwise.
        val isFontScaleChange = selectedIndex[0] != oldFont
        val oldFontStr = FONT_SCALE_DES[oldFont]
        val newFontScale = FONT_SCALE_DES[selectedIndex[0]]
        if (isFontScaleChange) {
            showDialog2(activity!!, scene!!, oldFont, selectedIndex[0], listener)
        } else {
            // When the choice is unchanged, the same code is still written and reported with
            // change 0, so a previously missing setting gets stored as its default code "xxl".
            changeFontScale(activity!!, scene!!, oldFontStr, newFontScale, false)
        }
    }


    interface FontScaleListener {
        fun onFontScaleChanged(fontScale: Float)
        fun onDismiss()
    }

    /**
     * 字号调整弹窗
     */
    fun showRebootDialog(
        activity: Activity,
        desc: String? = null,
        listener: FontScaleListener?
    ) {
        // Unlike showDialog2, confirming here saves nothing, reports no analytics and does not
        // scale the message; it only dismisses and posts a MessageEvent.
        val msg = if (desc == null) "字号调整后需要重启" + activity.getString(R.string.app_name) + "才能生效" else (desc + activity.getString(R.string.app_name) + "才能生效")
        AlertDialog2.DialogBuilder(activity)
            .setMessage(msg).setNegativeButton(
                "取消"
            ) { dialog, which ->
                listener?.onDismiss()
                dialog.dismiss()
            }
            .setPositiveButton(
                "确定"
            ) { dialog, which ->
                dialog.dismiss()
                EventBus.getDefault().post(MessageEvent())
            }.create().show()
    }

    /**
     * Matches the code exactly, e.g. "lrg" gives 1.2; an empty or unknown code gives
     * DEFAULT_FONT_SCALE.
     */
    fun getFontScaleF(fontSpDes: String): Float {
        for (i in FONT_SCALE_DES.indices) {
            if (fontSpDes == FONT_SCALE_DES[i]) {
                return FONT_SCALE_VALUES[i]
            }
        }
        return DEFAULT_FONT_SCALE
    }

    /**
     * 读取字号设置
     */
    fun getFontSetting(context: Context?): Float {
        // Only the first call reads "fontsize", and the value is then kept for the life of the
        // process, so later preference changes are not seen here.
        if (sFontScale == -1f) {
            val sharedPreferences: SharedPreferences = AppConfig.getSharedPrefs(context)
            // A stored null is read as an empty code, so it also yields the default 1.6.
            sFontScale = getFontScaleF(sharedPreferences.getString("fontsize", "") ?: "")
        }
        return sFontScale
    }
    
    /**
     * 资讯流字体类型
     */
    fun getInfoStreamFontLv(fontScale: Float): Int {
        var fontType = FONT_TYPE_NORMAL//0:小字号  1：正常字号  2：大字号  3:超大字号
        // Level index i maps to type i + 1. For example, 1.6 is index 3 and gives
        // FONT_TYPE_LARGE_1, while an unknown scale falls to index 1 and gives FONT_TYPE_NORMAL.
        when (getFontLv(fontScale)) {
            0 -> fontType = FONT_TYPE_SMALL
            1 -> fontType = FONT_TYPE_NORMAL
            2 -> fontType = FONT_TYPE_LARGE
            3 -> fontType = FONT_TYPE_LARGE_1
        }
        return fontType
    }
}
