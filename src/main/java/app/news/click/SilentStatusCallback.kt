/*
 * Implements CpuNativeStatusCB with all seven callbacks doing nothing, so registering it discards
 * every status event.
 */
package app.news.click

import com.baidu.mobads.sdk.api.IBasicCPUData

class SilentStatusCallback : IBasicCPUData.CpuNativeStatusCB {
    override fun onAdDownloadWindowShow() {
    }

    override fun onAdStatusChanged(pkg: String, status: Int) {
    }

    override fun onNotifyPerformance(act: String) {
    }

    override fun onPermissionClose() {
    }

    override fun onPermissionShow() {
    }

    override fun onPrivacyClick() {
    }

    override fun onPrivacyLpClose() {
    }
}
