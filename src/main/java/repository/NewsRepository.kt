/*
 * Implements IHttpDataSource by forwarding each suspend call straight to IApiService, with no
 * caching, retry or catch, so any exception from the service reaches the caller. Some methods
 * reorder their arguments for the service, so the two parameter lists must be kept matched.
 */
package repository

import com.drasabex.app.news.infostream.model.entity.ActiveResp
import com.drasabex.app.news.infostream.model.entity.ApiAdBean
import com.drasabex.app.news.infostream.model.entity.ApiBdResp
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.model.entity.ConfigV2
import com.drasabex.app.news.infostream.model.entity.YilanFeedListResp
import com.drasabex.app.news.infostream.model.entity.YilanNewsDetail
import com.drasabex.app.news.infostream.model.entity.YilanNewsResp
import com.drasabex.app.news.infostream.model.entity.YilanVideoInfo
import com.drasabex.app.news.infostream.model.net.IApiService
import com.drasabex.app.news.infostream.model.net.source.net.IHttpDataSource
import com.google.gson.JsonObject
import okhttp3.RequestBody

/** The app's data source: every call goes to the server through the Retrofit [service]. */
class NewsRepository(private val service: IApiService) : IHttpDataSource {

    override suspend fun getChannel(): Config = service.getChannels()

    /**
     * appId and channel swap places, because the service takes channel first.
     */
    override suspend fun testGetChannelsOrConfig(appId: String, channel: String, version: String): Any? =
        service.getChannelsOrConfig(channel, appId, version)

    override suspend fun uploadApiAds(body: RequestBody): ApiBdResp = service.uploadApiAds(body)

    /**
     * appKey moves from first to last: (k, c, "0", "10") becomes service(c, "0", "10", k).
     */
    override suspend fun getJisuNewsApi(appKey: String, channel: String, start: String, num: String): ApiAdBean =
        service.getJisuNewsApi(channel, start, num, appKey)

    /**
     * The vendor callbacks pass headers and body through unchanged, and their results may be null.
     */
    override suspend fun getVivoCallback(headerMap: Map<String, String>, body: JsonObject): ActiveResp? =
        service.getVivoCallback(headerMap, body)

    override suspend fun getOppoCallback(headerMap: Map<String, String>, body: JsonObject): ActiveResp? =
        service.getOppoCallback(headerMap, body)

    override suspend fun getHuaweiCallback(headerMap: Map<String, String>, body: JsonObject): ActiveResp? =
        service.getHuaweiCallback(headerMap, body)

    /**
     * The Mi callback takes only the encoded body, with no headers.
     */
    override suspend fun getMiCallback(encodeBody: JsonObject): ActiveResp? = service.getMiCallback(encodeBody)

    override suspend fun getYilanNewsList(channelId: String): YilanNewsResp = service.getYilanNewsList(channelId)

    override suspend fun getYilanNewDetail(ids: String, videoType: String): YilanNewsDetail =
        service.getYilanNewDetail(ids, videoType)

    override suspend fun getYilanNewVideoUrl(newsId: String): YilanVideoInfo = service.getYilanNewVideoUrl(newsId)

    /**
     * pkg and version may be null and are passed on as given.
     */
    override suspend fun getYilanFeedNewsList(channelId: String, videoType: String, pkg: String?, channel: String, version: String?): YilanFeedListResp =
        service.getYilanFeedNewsList(channelId, videoType, pkg, channel, version)

    /**
     * This is the same swap as above, with channel going before appId.
     */
    override suspend fun getKbConfig(appId: String, channel: String, appVersion: String): ConfigV2 =
        service.getKbConfig(channel, appId, appVersion)
}
