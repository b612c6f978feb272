package com.drasabex.app.news.infostream.app

import com.drasabex.app.news.infostream.business.analysis.AnalyticsManager
import common.AppContextHolder

/** The product this build is (its code selects texts and server settings), with its id and version. */
object ChannelConfig {
    private const val PRODUCT = "mrkw"

    @JvmStatic
    fun getChannel(): String = PRODUCT

    @JvmStatic
    fun appId(): String = AppContextHolder.getContext().packageName

    @JvmStatic
    fun appVersion(): String {
        val context = AppContextHolder.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun userId(): Any = AnalyticsManager.userId()
}
