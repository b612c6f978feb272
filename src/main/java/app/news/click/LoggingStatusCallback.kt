/*
 * Implements CpuNativeStatusCB by writing a debug log line with an empty tag for the download
 * window, permission and privacy events. Status changes and performance notices are ignored.
 */
package app.news.click

import android.util.Log
import com.baidu.mobads.sdk.api.IBasicCPUData

class LoggingStatusCallback : IBasicCPUData.CpuNativeStatusCB {
    override fun onAdDownloadWindowShow() {
        Log.d("", "onAdDownloadWindowShow: ")
    }

    override fun onAdStatusChanged(pkg: String, status: Int) {
    }

    override fun onNotifyPerformance(act: String) {
    }

    override fun onPermissionClose() {
        Log.d("", "onPermissionClose: ")
    }

    override fun onPermissionShow() {
        Log.d("", "onPermissionShow: ")
    }

    override fun onPrivacyClick() {
        Log.d("", "onPrivacyClick: ")
    }

    override fun onPrivacyLpClose() {
        Log.d("", "onPrivacyLpClose: ")
    }

}
