/*
 * Implements Baidu's CpuNativeStatusCB with every callback left empty, so registering it ignores
 * download, permission, privacy and performance events.
 */
package app.news.click

import com.baidu.mobads.sdk.api.IBasicCPUData

class EmptyStatusCallback : IBasicCPUData.CpuNativeStatusCB {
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
