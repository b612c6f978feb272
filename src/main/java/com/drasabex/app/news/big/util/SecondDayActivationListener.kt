/*
 * Sets the SECOND_USER flag in AppConfig when the second-day activation report succeeds; a failure
 * records nothing, so the flag stays unset.
 */
package com.drasabex.app.news.big.util

import android.util.Log
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.big.ui.http.model.HttpDataConfig
import com.drasabex.app.news.infostream.app.config.AppConfig
/**
 * 用户激活上报
 * 自定义二天回调
 */
class SecondDayActivationListener() : OnHttpListener<HttpDataConfig<String>> {

    override fun onHttpSuccess(result: HttpDataConfig<String>) {
        Log.i("激活上报成功", "自定义第二天激活上报成功->$result")

        AppConfig.getInstance()!!.putBoolean("SECOND_USER", true)
    }

    override fun onHttpFail(throwable: Throwable) {

    }

}
