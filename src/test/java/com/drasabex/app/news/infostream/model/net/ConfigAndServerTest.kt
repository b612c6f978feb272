package com.drasabex.app.news.infostream.model.net

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.business.vm.MainVM
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.RepositoryProvider
import server.LocalServer

/**
 * The app's config, channels and cloud store against the local server, through MainVM and
 * NewsRepository.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigAndServerTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = LocalServer.start(0)
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiClient.SERVER_PROPERTY)
    }

    private fun mainVM() = MainVM(RuntimeEnvironment.getApplication(), RepositoryProvider.provideRepository())

    private fun <T> await(data: LiveData<T>): T? {
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value
    }

    private fun names(json: String?) = ConfigHelper().parseJson2ConfigData(json).map { it.channel_name }

    @Test
    fun serverConfigTurnsAuditModeOnAndOffAfterConsent() {
        server.setAuditMode(true)
        val vm = mainVM()
        vm.initConfigAfterAgree()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.mAuditMode.value)
        assertNull(vm.isAuditModeOrNull())

        vm.initAgree()
        assertEquals(true, await(vm.mAuditMode))
        assertEquals(true, vm.isAuditModeOrNull())
        assertEquals(listOf("推荐", "精选", "健康", "生活", "体育", "娱乐", "视频", "搞笑"), names(vm.mChannels.value))
        assertEquals(listOf("推荐", "健康", "生活", "广场舞"), ConfigHelper().auditChannels.map { it.channel_name })

        server.setAuditMode(false)
        val next = mainVM()
        next.initAgree()
        next.initConfigAfterAgree()
        assertEquals(false, await(next.mAuditMode))
        assertEquals(false, next.isAuditModeOrNull())
    }

    @Test
    fun failedConfigRequestShowsTheChannelsAlreadyHeld() {
        server.stop()
        val vm = mainVM()
        vm.initAgree()
        vm.initConfigAfterAgree()
        assertEquals(listOf("推荐", "健康", "生活"), names(await(vm.mChannels)))
        assertNull(vm.mAuditMode.value)
        assertNull(vm.isAuditModeOrNull())
    }

    @Test
    fun cloudStoreReturnsWhatWasAddedPageByPage() = runBlocking {
        val repository = RepositoryProvider.provideRepository()
        fun post(action: String, body: JsonObject) = JsonObject().apply {
            addProperty("action", action)
            add("body", body)
        }.toString().toRequestBody("application/json".toMediaType())

        val items = JsonArray()
        for (i in 1..25) items.add(JsonObject().apply {
            addProperty("channelId", 4242)
            addProperty("type", "news")
            addProperty("title", "title $i")
            addProperty("url", "https://news.example/$i")
        })
        assertEquals(0, repository.uploadApiAds(post("addNewsList", JsonObject().apply { add("newsList", items) })).code)

        fun page(index: Int) = post("getNewsList", JsonObject().apply {
            addProperty("channelID", 4242)
            addProperty("index", index)
            addProperty("pageSize", 20)
        })
        assertEquals((1..20).map { "title $it" }, repository.uploadApiAds(page(0)).data!!.map { it.title })
        assertEquals((21..25).map { "title $it" }, repository.uploadApiAds(page(1)).data!!.map { it.title })
        assertEquals(0, repository.uploadApiAds(page(2)).data!!.size)
    }
}
