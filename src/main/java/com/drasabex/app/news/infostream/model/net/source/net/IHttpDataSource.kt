/*
 * Lists the suspend network calls the app makes: channel and config fetches, ad data upload, news
 * and video feed queries, and activation callbacks for several phone vendors. Because it extends
 * ICommonSource, any implementation must also supply getChannel.
 */
package com.drasabex.app.news.infostream.model.net.source.net

import com.google.gson.JsonObject
import com.drasabex.app.news.infostream.model.entity.ActiveResp
import com.drasabex.app.news.infostream.model.entity.ApiAdBean
import com.drasabex.app.news.infostream.model.entity.ApiBdResp
import com.drasabex.app.news.infostream.model.entity.ConfigV2
import com.drasabex.app.news.infostream.model.entity.YilanFeedListResp
import com.drasabex.app.news.infostream.model.entity.YilanNewsDetail
import com.drasabex.app.news.infostream.model.entity.YilanNewsResp
import com.drasabex.app.news.infostream.model.entity.YilanVideoInfo
import com.drasabex.app.news.infostream.model.net.source.common.ICommonSource
import okhttp3.RequestBody

interface IHttpDataSource: ICommonSource {

    /**
     * Declared to return Any?, so callers must check for null and cast to the type they expect.
     */
    suspend fun testGetChannelsOrConfig(appId:String, channel:String, version:String): Any?

    suspend fun uploadApiAds(body : RequestBody): ApiBdResp

    /**
     * The paging values start and num are taken as strings, not numbers.
     */
    suspend fun getJisuNewsApi(appKey : String, channel: String, start: String, num: String): ApiAdBean

    /**
     * vivo激活回调接口
     */
    suspend fun getVivoCallback(headerMap : Map<String, String>, body : JsonObject) : ActiveResp?

    /**
     * oppo激活回调接口
     */
    suspend fun getOppoCallback(headerMap : Map<String, String>, body : JsonObject) : ActiveResp?

    suspend fun getHuaweiCallback(headerMap : Map<String, String>, body : JsonObject) : ActiveResp?

    suspend fun getMiCallback(encodeBody: JsonObject) : ActiveResp?

    suspend fun getYilanNewsList(channelId:String) : YilanNewsResp

    suspend fun getYilanNewDetail(ids: String, videoType: String):YilanNewsDetail

    suspend fun getYilanNewVideoUrl(newsId: String):YilanVideoInfo

    /**
     * Only pkg and version may be null; channelId, videoType and channel are required.
     */
    suspend fun getYilanFeedNewsList(channelId: String,videoType: String,pkg: String?,channel: String,version: String?):YilanFeedListResp

    /**
     * Returns a ConfigV2, unlike the inherited getChannel, which returns a Config.
     */
    suspend fun getKbConfig(appId: String,channel: String,appVersion: String):ConfigV2
}
