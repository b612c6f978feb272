/*
 * Maps Baidu content SDK items to BdAdBean records, keeps only the ones this view model has not
 * seen, and posts lists to the backend. convertToAds sends its records through filterNewAds, which
 * reads and grows the shared uploadedAds list, so each call changes what later calls return.
 * uploadApiData sends an addNewsList JSON request through the repository on the IO dispatcher.
 */
package com.drasabex.app.news.infostream.business.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.google.gson.Gson
import com.drasabex.app.news.infostream.model.entity.ApiAddAdReq
import com.drasabex.app.news.infostream.model.entity.BdAdBean
import com.drasabex.app.news.infostream.model.entity.Body
import com.drasabex.app.news.infostream.app.config.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.BaseViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import repository.NewsRepository

class ApiCollectorVm(private val app: Application, model: NewsRepository) : BaseViewModel<NewsRepository>(app, model) {

    //所有的广告
    private val uploadedAds = mutableListOf<BdAdBean>()

    //转换为RequestBody
    private fun Any.toJsonRequestBody(): RequestBody {
        val json = Gson().toJson(this)
        val mediaType = "application/json".toMediaTypeOrNull()
        return RequestBody.create(mediaType, json)
    }

    //去重
    private fun filterNewAds(cpuAds: List<BdAdBean>): List<BdAdBean> {
        val newAds = mutableListOf<BdAdBean>()
        for (ad in cpuAds) {
            // contains uses BdAdBean's equals and scans everything seen so far. A repeat within
            // the same input is also dropped, because its first copy was just added.
            if (!uploadedAds.contains(ad)) {
                newAds.add(ad)
                // An item is marked here, when it is filtered, not after its upload succeeds.
                uploadedAds.add(ad)
            }
        }
        return newAds
    }

    fun convertToAds(
        channelId: Int,
        iBasicCPUData: List<IBasicCPUData>
    ): List<BdAdBean> {
        val dataList = iBasicCPUData.map {
            BdAdBean(
                channelId = channelId,
                type = it.type,
                title = it.title,
                vUrl = it.vUrl,
                pageUrlArr = it.imageUrls,
                videoImgUrl = it.smallImageUrls,
                url = it.contentClickUrl.split("?")[0],
                authorHead = it.iconUrl,
                authorInfo = it.author,
                publishTime = it.updateTime,
                hotCount = it.playCounts,
                duration = it.duration,
                // 百度cpu的视频播放时长
                videoDuration = it.thumbUrl
            )
        }
        return filterNewAds(dataList)
    }

    fun uploadApiData(channelId: Int, list: List<BdAdBean>) {
        // This catches failures while launching the coroutine; a failed upload is only printed.
        runCatching {
            // 只能运行在协程或者挂起函数中
            viewModelScope.launch(Dispatchers.IO) {
                val req = ApiAddAdReq(
                    action = "addNewsList",
                    body = Body(newsList = list)
                )
                AppLogger.e("req = $req")
                val body = req.toJsonRequestBody()

                // launch returns at once, so upload exceptions never reach the outer runCatching;
                // this one catches them and only prints them.
                runCatching { model.uploadApiAds(body) }.exceptionOrNull()?.printStackTrace()
            }
        }.getOrElse {
            it.printStackTrace()
        }
    }
}
