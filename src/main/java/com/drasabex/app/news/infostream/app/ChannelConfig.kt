/*
 * getChannel returns a fixed code, the same value as the app flavor in DEFAULT_CONFIG. appId and
 * appVersion read the package and version name on every call from AppContextHolder's context,
 * which AppInitializer.initialize sets.
 */
package com.drasabex.app.news.infostream.app

import com.drasabex.app.news.infostream.business.analysis.AnalyticsManager
import com.drasabex.app.news.infostream.util.AppInfoUtil
import common.AppContextHolder

/** The product this build is (its code selects texts and server settings), with its id and version. */
object ChannelConfig {
    private const val PRODUCT = "mrkw"

    @JvmStatic
    fun getChannel(): String = PRODUCT

    @JvmStatic
    fun appId(): String = AppInfoUtil.getPackageName(AppContextHolder.getContext())

    @JvmStatic
    fun appVersion(): String = AppInfoUtil.getVersionName(AppContextHolder.getContext())

    @JvmStatic
    fun userId(): Any = AnalyticsManager.userId()
}
