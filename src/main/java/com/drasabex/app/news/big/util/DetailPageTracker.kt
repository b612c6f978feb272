/*
 * startTracking starts a Timer that runs ReportTimerTask one minute after start and then every
 * minute. stopTracking cancels it, and a later start makes a new one. reportPageView sends
 * MrNewRetrievalAPi with dataType 200 plus the day and hands the answer to ReportTrackingListener.
 */
package com.drasabex.app.news.big.util

import android.content.Context
import android.content.SharedPreferences
import com.drasabex.app.news.big.ui.http.model.MrNewRetrievalAPi
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import java.util.Timer

/** While a page is shown, runs ReportTimerTask every minute; it reports the daily page views. */
class DetailPageTracker(private val context: Context) {
    private var timer: Timer? = null

    fun getPreferences(): SharedPreferences =
        context.getSharedPreferences("detail_page_tracker", Context.MODE_PRIVATE)

    fun startTracking() {
        // Repeated calls do not start a second timer.
        if (timer != null) return
        // The Timer runs the task on its own background thread, not the main thread.
        timer = Timer().apply { schedule(ReportTimerTask(this@DetailPageTracker), PERIOD, PERIOD) }
    }

    fun stopTracking() {
        // A cancelled Timer cannot be reused, so the field is cleared for startTracking to create
        // a fresh one.
        timer?.cancel()
        timer = null
    }

    /** Posts the page-view report of day [day] (1..7) after the first one. */
    fun reportPageView(day: Int) {
        // Day 1 gives 201 and day 7 gives 207.
        val dataType = 200 + day
        val imei = AdHelper.getImei()
        // ApplicationLifecycle ties the request to the application rather than to a screen.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(
            MrNewRetrievalAPi().setPkg(context.packageName).setChannel(ChannelHelper.getChannel())
                .setTimestamp(System.currentTimeMillis()).setAppType(1).setDataType(dataType)
                .setImei(imei).set_imei_(imei)
        ).request(ReportTrackingListener(this, dataType))
    }

    companion object {
        /**
         * One minute in milliseconds, used as both the first delay and the period.
         */
        const val PERIOD = 60_000L
    }
}
