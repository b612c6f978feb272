package com.drasabex.app.news.infostream.app.config

import android.app.Application
import com.umeng.analytics.MobclickAgent

/** Pre-initialisation that may run before the user's consent: analytics collects pages automatically. */
object AppInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
