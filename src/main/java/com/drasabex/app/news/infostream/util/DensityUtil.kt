/*
 * Converts dp to whole pixels, rounding to nearest: 10dp at density 2.75 is 27.5 plus 0.5, so
 * 28px.
 */
package com.drasabex.app.news.infostream.util

import android.content.Context

object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())
}
