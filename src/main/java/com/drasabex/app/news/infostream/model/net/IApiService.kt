/*
 * Declares the Retrofit endpoints the app calls, all as suspend functions whose responses the
 * service's converter turns into the declared return types. Relative paths such as getChannels
 * resolve against the base URL of the Retrofit instance that builds this service, while full URLs
 * in an annotation replace that base. The calls cover configuration and channel lookups, a news
 * feed, video feed, related-list, detail and play-URL lookups, an upload of ad data, and a set of
 * callback posts. Every callback method posts to the same retrieval URL; they differ only in name
 * and in whether caller-supplied headers are added.
 */
package com.drasabex.app.news.infostream.model.net

import com.google.gson.JsonObject
import com.drasabex.app.news.infostream.model.entity.ActiveResp
import com.drasabex.app.news.infostream.model.entity.ApiAdBean
import com.drasabex.app.news.infostream.model.entity.ApiBdResp
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.model.entity.ConfigV2
import com.drasabex.app.news.infostream.model.entity.YilanFeedListResp
import com.drasabex.app.news.infostream.model.entity.YilanNewsDetail
import com.drasabex.app.news.infostream.model.entity.YilanNewsResp
import com.drasabex.app.news.infostream.model.entity.YilanVideoInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface IApiService {




    /**
     * The RequestBody is sent as given, so the caller picks its content type and encoding.
     */
    @POST("https://fc-mp-00000000-0000-0000-0000-000000000000.next.bspapp.com/news")
    suspend fun uploadApiAds(@Body body: RequestBody):ApiBdResp

    /**
     * Returning Any leaves the shape open: the caller gets whatever the converter yields for an
     * untyped target and must check it before use.
     */
    @GET("getChannelsOrConfigByRedis")
    suspend fun getChannelsOrConfigByRedis(@Query("channel")channel:String,@Query("pkg")pkg:String,@Query("version")version:String,):Any



    /**
     * Goes to the base URL followed by getChannels and takes no parameters.
     */
    @GET("getChannels")
    suspend fun getChannels():Config

    /**
     * Uses the same three query keys as the Redis lookup, but a different path and an untyped
     * result.
     */
    @GET("TestgetChannelsOrConfig_new")
    suspend fun getChannelsOrConfig(@Query("channel")channel:String,@Query("pkg")pkg:String,@Query("version")version:String,):Any
 /**
  * start and num are strings, so the caller formats the numbers; the key travels in the query
  * string as appkey.
  */
 @GET("https://api.jisuapi.com/news/get")
    suspend fun getJisuNewsApi(@Query("channel")channel:String,@Query("start")start:String,@Query("num")num:String,@Query("appkey")appKey:String):ApiAdBean

    @GET("https://api.feedservice.example/router/config/getConfig")
    suspend fun getKbConfig(@Query("channel") channel: String, @Query("pkg") pkg: String, @Query("version") version: String): ConfigV2

    @GET("https://api.feedservice.example/router/video/to_feed")
    suspend fun getYilanFeedNewsList(
        @Query("channel_id") channelId: String,
        @Query("video_type") type: String,
        @Query("pkg") pkg: String?,
        @Query("channel") channel: String,
        @Query("version") version: String?

    ): YilanFeedListResp

    @GET("https://api.feedservice.example/router/video/to_relation")
    suspend fun getYilanNewsList(@Query("id") id:String):YilanNewsResp

    /**
     * ids is one query value, so several ids must already be joined into a single string by the
     * caller.
     */
    @GET("https://api.feedservice.example/router/video/to_getvideos")
    suspend fun getYilanNewDetail(@Query("ids") ids:String,@Query("video_type") videoType:String):YilanNewsDetail

    @GET("https://api.feedservice.example/router/video/to_play")
    suspend fun getYilanNewVideoUrl(@Query("id")id:String,

    ):YilanVideoInfo






    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getOppoCallback(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getOppoCallbackBySpgtx(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getOppoCallbackByKb(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getHuaweiCallback(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getHuaweiCallbackByKb(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getHuaweiCallbackBySpgtx(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getVivoCallbackByKb(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getVivoCallback(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getVivoCallbackBySpgtx(@HeaderMap headers: Map<String, String>, @Body callbackRequestBody: JsonObject): ActiveResp

    /**
     * Unlike the callback methods above, this one and the two after it send no header map, only
     * the body.
     */
    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getMiCallback(@Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getMiCallbackBySpgtx(@Body callbackRequestBody: JsonObject): ActiveResp

    @POST("https://api.feedservice.example/router/retrieval/retrieval")
    suspend fun getMiCallbackByKb(@Body callbackRequestBody: JsonObject): ActiveResp


}
