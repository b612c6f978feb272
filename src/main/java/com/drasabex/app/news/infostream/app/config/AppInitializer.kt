/*
 * Sets the app-wide context that AppConfig, ChannelConfig and AppConfigHolder read through
 * AppContextHolder, then sets Umeng analytics to AUTO page mode, where it records activity pages
 * itself.
 */
package com.drasabex.app.news.infostream.app.config

import android.app.Application
import com.umeng.analytics.MobclickAgent
import common.AppContextHolder

/**
 * Pre-initialisation that may run before the user's consent: the app-wide context is set, and
 * analytics collects pages automatically.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        AppContextHolder.init(application)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
