/*
 * Passes InitBean.isLog to UMConfigure.setLogEnabled, switching Umeng SDK log output on or off.
 */
package com.drasabex.app.news.infostream.app.config

import android.app.Application
import com.umeng.commonsdk.UMConfigure

/** Start-up settings handed in by the host app through InfoStreamApp.initWithConfig. */
object StartupConfig {
    @JvmStatic
    fun initialize(application: Application, initBean: InitBean) {
        UMConfigure.setLogEnabled(initBean.isLog)
    }
}
