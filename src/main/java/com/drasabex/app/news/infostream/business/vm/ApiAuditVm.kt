/*
 * Fetches news list data and a feed list on the IO dispatcher and publishes the results through
 * LiveData. fetchApiData builds a getNewsList request from app, channel and session values, posts
 * it as JSON through the repository and turns the reply into Favorite items. Index 0 results go to
 * one stream and other indexes to another. fetchYilanFeedData asks the repository up to five times
 * until it gets a non-empty result. Observers read the streams through the getter methods, and
 * results are set with postValue because they are produced off the main thread.
 */
package com.drasabex.app.news.infostream.business.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.drasabex.app.news.infostream.app.ChannelConfig
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.business.analysis.AnalyticsManager
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.model.entity.ApiAdBean
import com.drasabex.app.news.infostream.model.entity.ApiBdResp
import com.drasabex.app.news.infostream.model.entity.ApiQueryAdReq
import com.drasabex.app.news.infostream.model.entity.QueryBody
import com.drasabex.app.news.infostream.model.entity.YlFeedResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import favorite.Favorite
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.NewsRepository

class ApiAuditVm(application: Application, model: NewsRepository) :
    BaseViewModel<NewsRepository>(application, model) {

    private val application = application

    private val adLiveData: MutableLiveData<ApiAdBean> = MutableLiveData()

    private val secondaryAdsLiveData: MutableLiveData<List<Favorite>> =
        SingleLiveEvent<List<Favorite>>()

    private val primaryAdsLiveData: MutableLiveData<List<Favorite>> =
        SingleLiveEvent<List<Favorite>>()

    private val yilanFeedLiveData: MutableLiveData<List<YlFeedResult>> =
        MutableLiveData<List<YlFeedResult>>()

    /**
     * Yields an empty list when code is not 0 or data is null, so an error reply still reaches
     * observers as an empty list.
     */
    private fun convertToFavorites(model: ApiBdResp): List<Favorite> {
        val favorites = mutableListOf<Favorite>()
        if (model.code == 0) {
            val items = model.data
            if (items != null) {
                val toFavorite = items.map { it.toFavorite() }
                favorites.addAll(toFavorite)
            }
        }
        return favorites
    }

    /**
     * Serialises obj with Gson and tags the body as application/json.
     */
    private fun toJsonRequestBody(obj: Any?): RequestBody {
        val json = Gson().toJson(obj)
        val mediaType = "application/json".toMediaTypeOrNull()
        return json.toRequestBody(mediaType)
    }

    fun fetchApiData(contentChannelId: Int, index: Int) {

        AppLogger.info("ApiAuditVm=>getApiData")
        // The outer runCatching covers the launch call; a request that fails on the IO dispatcher
        // gives a null response.
        val catching = kotlin.runCatching {

            viewModelScope.launch(Dispatchers.IO) {
                // Read on each call, so the current audit flag goes into every request, sent as
                // the boolean's string form.
                val isAudit = AppConfig.instance().getBoolean("Audit_mode")
                val appId = ChannelConfig.appId()
                val appVersion = ChannelConfig.appVersion()
                val channelId = ChannelHelper.currentChannel()
                val sessionId = "" + AnalyticsManager.sessionId()
                val userId = "" + AnalyticsManager.userId()
                // pageSize fixes 20 items per request; index is sent unchanged and also chooses
                // the LiveData below.
                val bodyParams = QueryBody(
                    channelID = contentChannelId,
                    index = index,
                    pageSize = 20,
                    appID = appId,
                    appVersion = appVersion,
                    channel = channelId,
                    sessionId = sessionId,
                    userId = userId,
                    aduitmode = isAudit.toString(),
                    token = AppLogger.token()
                )

                val apiQueryAdReq = ApiQueryAdReq(action = "getNewsList", body = bodyParams)

                val requestBody = toJsonRequestBody(apiQueryAdReq)

                // A thrown request becomes null here and nothing is posted, so observers get no
                // update for that call.
                val uploadApiAds = kotlin.runCatching { model.uploadApiAds(requestBody) }.getOrNull()

                uploadApiAds?.let { model ->

                    val favorites = convertToFavorites(model)

                    // Index 0 feeds primaryAdsLiveData and any other index feeds
                    // secondaryAdsLiveData, e.g. index 20 reaches getSecondaryAds observers.
                    if (index == 0) {
                        primaryAdsLiveData.postValue(favorites)
                    } else {
                        secondaryAdsLiveData.postValue(favorites)
                    }

                }

            }

        }
        catching.exceptionOrNull()?.printStackTrace()
    }

    fun getSecondaryAds(): MutableLiveData<List<Favorite>> {
        return secondaryAdsLiveData
    }

    fun getPrimaryAds(): MutableLiveData<List<Favorite>> {
        return primaryAdsLiveData
    }

    fun getYilanFeedLiveData(): MutableLiveData<List<YlFeedResult>> {
        return yilanFeedLiveData
    }

    fun fetchYilanFeedData(channelId: Int) {
        kotlin.runCatching {

            viewModelScope.launch(Dispatchers.IO) {
                // Up to five attempts. An exception, a null response or an empty result counts as
                // a miss and is followed by a 50 ms pause.
                var requestTime = 5
                while (requestTime > 0) {
                    requestTime--
                    try {
                        val feedResponse = model.getYilanFeedNewsList(
                            channelId.toString(),
                            "1",
                            ChannelConfig.appId(),
                            ChannelHelper.currentChannel(),
                            ChannelConfig.userId().toString()
                        )
                        feedResponse?.result?.let {
                            if (it.isNotEmpty()) {
                                yilanFeedLiveData.postValue(it.toList())
                                // Stops after the first non-empty result; if all five attempts
                                // miss, nothing is posted.
                                break
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                    delay(50)

                }
            }

        }
    }
}
