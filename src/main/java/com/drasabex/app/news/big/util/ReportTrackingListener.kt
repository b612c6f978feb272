/*
 * Callback for tracker reports that logs the data type on success and ignores failures.
 */
package com.drasabex.app.news.big.util

import android.util.Log
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.big.ui.http.model.HttpDataConfig

/**
 * 监听回调
 */
class ReportTrackingListener(
    private val tracker: DetailPageTracker,
    private val dataType: Int
) : OnHttpListener<HttpDataConfig<String>> {
    override fun onHttpSuccess(result: HttpDataConfig<String>) {
        Log.e("DetailPageTracker", "--------自定义上报成功dataType ->$dataType")
    }

    override fun onHttpFail(throwable: Throwable) {
    }
}
