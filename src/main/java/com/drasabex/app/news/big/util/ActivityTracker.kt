/*
 * A singleton fed by activity lifecycle callbacks. Created activities are appended, destroyed ones
 * are removed, and the last resumed one is kept until it pauses. Between a pause and the next
 * resume, currentActivity falls back to the newest created activity.
 */
package com.drasabex.app.news.big.util

import android.app.Activity
import android.os.Bundle
import com.drasabex.app.news.infostream.app.ActivityLifecycleAdapter

/** Tracks the live activities, newest last. */
class ActivityTracker private constructor() : ActivityLifecycleAdapter() {
    /**
     * Holds each activity strongly until its onActivityDestroyed.
     */
    private val activities = ArrayList<Activity>()
    private var resumed: Activity? = null

    /** The resumed activity, else the newest live one. */
    val currentActivity: Activity? get() = resumed ?: activities.lastOrNull()

    val topActivity: Activity? get() = currentActivity

    fun currentActivity(): Activity? = currentActivity

    /**
     * A copy, so callers cannot change the list and later callbacks do not disturb their
     * iteration.
     */
    fun allActivities(): List<Activity> = ArrayList(activities)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check, so a late pause of another activity does not clear the one now resumed.
        if (resumed === activity) resumed = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        private val INSTANCE = ActivityTracker()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
