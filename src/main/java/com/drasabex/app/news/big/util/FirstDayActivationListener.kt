/*
 * Records a successful first-day activation report by setting FIRST_USER and storing the local
 * midnight of the day of success.
 */
package com.drasabex.app.news.big.util

import android.util.Log
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.big.ui.http.model.HttpDataConfig
import com.drasabex.app.news.infostream.app.config.AppConfig
import java.util.Calendar

/**
 * 用户激活上报
 * 自定义第一天回调
 */
class FirstDayActivationListener() : OnHttpListener<HttpDataConfig<String>> {

    override fun onHttpSuccess(result: HttpDataConfig<String>) {
        Log.i("激活上报成功", "自定义第一天激活上报成功->$result")

        AppConfig.getInstance()!!.putBoolean("FIRST_USER", true)

        // 记录第一天成功的时间戳
        val calendar = Calendar.getInstance()
        // The stored time is the start of the day, not the moment of success; a success at 15:20
        // stores that day's 00:00:00.000.
        calendar.set(Calendar.HOUR_OF_DAY, 0) // 设置当天凌晨0点
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        AppConfig.getInstance()!!.putLong("FIRST_USER_TIME", calendar.timeInMillis) // 凌晨0点
    }

    /**
     * On failure nothing is stored, so FIRST_USER stays unset.
     */
    override fun onHttpFail(throwable: Throwable) {

    }

}
