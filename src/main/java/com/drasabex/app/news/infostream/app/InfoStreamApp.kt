/*
 * Boots the application process: onCreate sets a per-process WebView data directory, runs the
 * shared initializer, registers the activity logger and opens the database on an IO coroutine.
 * initWithConfig later applies an InitBean's log switch and startup configuration, and initAds
 * configures the Baidu ad SDK once. getResources pins the font scale to 1.
 */
package com.drasabex.app.news.infostream.app

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.webkit.WebView
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.AppInitializer
import com.drasabex.app.news.infostream.app.config.InitBean
import com.drasabex.app.news.infostream.app.config.StartupConfig
import com.drasabex.app.news.infostream.db.MyOpenHelper
import com.drasabex.app.news.infostream.db.dao.DaoMaster
import com.drasabex.app.news.infostream.db.dao.DaoSession
import com.drasabex.app.news.infostream.app.config.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.BaseApplication
import kotlin.coroutines.CoroutineContext

open class InfoStreamApp : BaseApplication(), CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private var dbSession: DaoSession? = null
    private var adInitialized = false
    override fun onCreate() {
        super.onCreate()
        initWebViewDataDir()
        initSdkConfig()
        registerActivityCallbacks()
        initDb()
    }

    // 前置初始化
    private fun initSdkConfig() {
        AppInitializer.initialize(this)
    }

    private fun initDb() {
        // runCatching only covers starting the coroutine; an exception thrown while opening the
        // database reaches the coroutine's handler, not this block.
        runCatching {
            launch(Dispatchers.IO) {
                // session still reads null until this finishes, even right after onCreate returns.
                dbSession = DaoMaster(MyOpenHelper(this@InfoStreamApp, dbFileName).writableDatabase).newSession()
            }
        }
    }

    // 正式在此处初始化日志开关
    private fun setLogEnabled(isLog: Boolean) {
        AppLogger.setEnabled(isLog)
    }

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }

    private fun initWebViewDataDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P, processes may not share one WebView data directory, so each process
            // name gets its own suffix.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }


    var session : DaoSession?
        get() {
            return dbSession
        }
        set(value) {
            dbSession = value
        }

    /**
     * Set during construction, before onCreate runs, so initDb can read it even though it is
     * declared further down.
     */
    private val dbFileName = "favorite.db"

    fun initWithConfig(initBean: InitBean) {
        setLogEnabled(initBean.isLog)
        runCatching {
            launch(Dispatchers.IO) { // IO 线程
                StartupConfig.initialize(this@InfoStreamApp, initBean)
            }
        }
    }

    fun initAds() {
        // The flag is set before init runs, so later calls return early even if init throws.
        if (adInitialized) return
        adInitialized = true

        val config = BDAdConfig.Builder()
            .setAppsid(AppConfigHolder.AppConfig.getBaiduAppsid())
            .setDialogParams(BDDialogParams.Builder().setDlDialogType(0)
                .setDlDialogAnimStyle(0).build())
            .build(this)
        config.init()
    }

    override fun getResources(): Resources {
        val resources =  super.getResources()
        val configuration = resources.configuration
        // For example, a system text size of 1.3 is reset to 1 here, so text keeps the same size
        // whatever the device setting.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    // 穿山甲 初始化结果回调
    open fun onInitFailed(code: Int, msg: String) {
        AppLogger.log( "穿山甲初始化失败 $code $msg")
    }
    open fun onInitSuccess() {
        AppLogger.log("穿山甲初始化成功")
    }
}
