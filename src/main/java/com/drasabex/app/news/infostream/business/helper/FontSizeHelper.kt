/*
 * getFontSize, currentSize and getTextSize all return the companion's getTitleTextSize, which
 * reads the stored level again on every call.
 */
package com.drasabex.app.news.infostream.business.helper

import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.util.FontSettingUtil

/**
 * The news text size for the stored "fontsize" level (reg, lrg, xlg, xxl -> 18, 22, 25, 28; xlg when
 * none is stored).
 */
class FontSizeHelper {
    fun getFontSize(): Int = getTitleTextSize()

    fun currentSize(): Int = getTitleTextSize()

    fun getTextSize(): Int = getTitleTextSize()

    companion object {
        @JvmStatic
        fun getTitleTextSize(): Int {
            // An absent or unknown level gives -1, so index 2 is used; a level found at position 1
            // takes FONT_SIZE_VALUES[1].
            val level = FontSettingUtil.FONT_SCALE_DES.indexOf(AppConfig.getInstance().getString("fontsize"))
            return FontSettingUtil.FONT_SIZE_VALUES[if (level < 0) 2 else level]
        }
    }
}
