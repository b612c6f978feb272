/*
 * Checks how MainVM fetches config and channels from the local server started by LocalServerRule,
 * and how consent gates that fetch. Audit mode stays unset until initAgree has run, and a failed
 * request still leaves channels in mChannels. await polls a LiveData for up to 10 s, idling the
 * main looper every 20 ms, and returns null on timeout rather than failing.
 */
package com.drasabex.app.news.infostream.model.net

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.drasabex.app.news.LocalServerRule
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.business.vm.MainVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.RepositoryProvider

/** The app's config and channels against the local server, through MainVM and NewsRepository. */
@RunWith(RobolectricTestRunner::class)
class ConfigAndServerTest {
    @get:Rule
    val local = LocalServerRule()

    /**
     * A fresh MainVM starts with empty LiveData, so the second VM in a test does not inherit the
     * first one's values.
     */
    private fun mainVM() = MainVM(RuntimeEnvironment.getApplication(), RepositoryProvider.provideRepository())

    private fun <T> await(data: LiveData<T>): T? {
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value
    }

    /**
     * Parses a channel JSON string and keeps only the names, in order.
     */
    private fun names(json: String?) = ConfigHelper().parseJson2ConfigData(json).map { it.channel_name }

    @Test
    fun serverConfigTurnsAuditModeOnAndOffAfterConsent() {
        local.server.setAuditMode(true)
        val vm = mainVM()
        // Called before initAgree, this is expected to fetch nothing; the 300 ms sleep and idle
        // give any stray request time to arrive.
        vm.initConfigAfterAgree()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.mAuditMode.value)
        assertNull(vm.isAuditModeOrNull())

        vm.initAgree()
        assertEquals(true, await(vm.mAuditMode))
        assertEquals(true, vm.isAuditModeOrNull())
        assertEquals(listOf("推荐", "精选", "健康", "生活", "体育", "娱乐", "视频", "搞笑"), names(vm.mChannels.value))
        // auditChannels is checked as a fixed list, separate from the channels the server sent.
        assertEquals(listOf("推荐", "健康", "生活", "广场舞"), ConfigHelper().auditChannels.map { it.channel_name })

        local.server.setAuditMode(false)
        val next = mainVM()
        next.initAgree()
        // initAgree runs first here, so this call fetches, and the audit flag now reads false.
        next.initConfigAfterAgree()
        assertEquals(false, await(next.mAuditMode))
        assertEquals(false, next.isAuditModeOrNull())
    }

    @Test
    fun failedConfigRequestShowsTheChannelsAlreadyHeld() {
        // Stopping the server makes the config request fail.
        local.server.stop()
        val vm = mainVM()
        vm.initAgree()
        vm.initConfigAfterAgree()
        assertEquals(listOf("推荐", "健康", "生活"), names(await(vm.mChannels)))
        assertNull(vm.mAuditMode.value)
        assertNull(vm.isAuditModeOrNull())
    }
}
