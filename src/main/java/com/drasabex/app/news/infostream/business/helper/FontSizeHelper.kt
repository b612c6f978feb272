package com.drasabex.app.news.infostream.business.helper

import com.drasabex.app.news.infostream.app.config.AppConfig

/**
 * The news text size for the stored "fontsize" level (reg, lrg, xlg, xxl -> 18, 22, 25, 28; xlg when
 * none is stored). Also imported as TitleTextSizeSpManager.
 */
class FontSizeHelper {
    fun getFontSize(): Int = getTitleTextSize()

    fun currentSize(): Int = getTitleTextSize()

    fun getTextSize(): Int = getTitleTextSize()

    companion object {
        private val LEVELS = listOf("reg", "lrg", "xlg", "xxl")
        private val SIZES = intArrayOf(18, 22, 25, 28)

        @JvmStatic
        fun getTitleTextSize(): Int {
            val level = LEVELS.indexOf(AppConfig.getInstance().getString("fontsize"))
            return SIZES[if (level < 0) 2 else level]
        }
    }
}
