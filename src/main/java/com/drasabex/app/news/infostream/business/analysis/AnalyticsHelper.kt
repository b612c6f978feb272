/*
 * Forwards an event id and the parameter map from an EventParamBuilder to MobclickAgent, and uses
 * the app-wide context when the caller passes none; trackEvent and uploadEvent are plain aliases
 * of onEvent.
 */
package com.drasabex.app.news.infostream.business.analysis

import analytics.EventParamBuilder
import android.content.Context
import com.umeng.analytics.MobclickAgent
import common.AppContextHolder

/** Sends analytics events to Umeng. */
object AnalyticsHelper {
    @JvmStatic
    fun onEvent(context: Context?, eventId: String, params: EventParamBuilder) {
        MobclickAgent.onEventObject(context ?: AppContextHolder.getContext(), eventId, params.params)
    }

    @JvmStatic
    fun trackEvent(context: Context?, eventId: String, params: EventParamBuilder) = onEvent(context, eventId, params)

    @JvmStatic
    fun uploadEvent(context: Context?, eventId: String, params: EventParamBuilder) = onEvent(context, eventId, params)
}
