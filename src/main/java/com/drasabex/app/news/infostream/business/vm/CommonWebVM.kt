/*
 * Holds the web page's settings as single-delivery live events: JSON put into rawJson is parsed
 * into a WebInfo, from which parseIntent derives the url, title and title-right flag with help
 * from the launching Intent. rawJson must hold a value before parseIntent runs, or every derived
 * event is set to null.
 */
package com.drasabex.app.news.infostream.business.vm

import android.app.Application
import android.content.Intent
import com.drasabex.app.news.infostream.app.config.AppLogger
import web.WebInfo
import web.WebInfoParser
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import repository.NewsRepository

class CommonWebVM(private val app: Application, model: NewsRepository) :
    BaseViewModel<NewsRepository>(app, model) {

    private val webInfo = SingleLiveEvent<WebInfo>()
    private val url = SingleLiveEvent<String>()
    private val titleEvent = SingleLiveEvent<String>()
    private val showTitleRightEvent = SingleLiveEvent<Boolean>()
    private val rawJson = SingleLiveEvent<String>()

    fun getTitleEvent(): SingleLiveEvent<String> {
        return titleEvent
    }

    /**
     * The event itself is returned, which is the only way shown for rawJson to receive the JSON
     * that parseIntent reads.
     */
    fun getRawJsonEvent() = rawJson
    fun getUrlEvent(): SingleLiveEvent<String> {
        return url
    }

    fun parseIntent(intent: Intent) {
        webInfo.value = rawJson.value?.let { WebInfoParser().parse(it) }
        url.value = webInfo.value?.getUrl(intent, app)
        AppLogger.e("url.value = ${url.value}")
        titleEvent.value = webInfo.value?.getTitle(intent)
        showTitleRightEvent.value = webInfo.value?.isShowTitleRight
    }
}
