/*
 * Sets up process-wide services when the application starts. It registers two activity lifecycle
 * callbacks, switches screen adaptation to millimetre subunits, publishes itself through the
 * companion's instance field, and pre-initialises analytics with the current channel. It then
 * installs one EasyConfig HTTP setup and the default refresh header and footer creators.
 */
package com.drasabex.app.news.big

import android.app.Activity
import android.app.Application
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.app.InfoStreamApp
import com.hjq.http.EasyConfig
import com.drasabex.app.news.big.ui.http.model.RequestHandler
import com.drasabex.app.news.big.ui.http.model.RequestServer
import com.drasabex.app.news.big.util.ActivityTracker
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import okhttp3.OkHttpClient
import support.ActivityLifecycleTracker
import support.HttpInterceptor
import support.RefreshViewCreator

class MrkwApplication : InfoStreamApp() {
   companion object{
      /**
       * Being lateinit, reading this before onCreate assigns it throws
       * UninitializedPropertyAccessException.
       */
      lateinit var instance: MrkwApplication
      /**
       * JvmField exposes this as a plain static field to Java callers; it starts as null and is
       * not written in this file.
       */
      @JvmField
      var topActivity: Activity? = null
   }

   override fun onCreate() {
      super.onCreate()
      registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
      //自适应比例
      AutoSizeConfig.getInstance().unitsManager
         .setSupportDP(false)
         .setSupportSP(false)
         .setSupportSubunits(Subunits.MM)

      // Assigned only after super.onCreate and the autosize setup, so code run from those steps
      // cannot read instance yet.
      instance = this

      UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelHelper.getChannel())

      registerActivityLifecycleCallbacks(ActivityTracker.getInstance())

      val client = OkHttpClient.Builder().build()

      // into() applies the chain as the global configuration, and a retry count of 0 means a
      // failed request is reported without being sent again.
      EasyConfig.with(client)              // 是否打印日志
         .setLogEnabled(true) // 设置服务器配置
         .setServer(RequestServer()) // 设置请求处理策略
         .setHandler(RequestHandler(this)) // 设置请求拦截器
         .setInterceptor(HttpInterceptor())
         .setRetryCount(0)
         .into()


      //smartRefreshLayout 设置自定义默认UI
      SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshViewCreator(this))
      // The header and footer each get their own RefreshViewCreator instance.
      SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshViewCreator(this))

   }
}
