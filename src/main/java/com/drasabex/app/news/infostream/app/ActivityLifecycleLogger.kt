/*
 * Logs each created activity whose local class name contains "AppActivity", along with the string
 * stored under its intent's EXTRA_DATA extra.
 */
package com.drasabex.app.news.infostream.app

import android.app.Activity
import android.os.Bundle
import com.drasabex.app.news.infostream.app.config.AppLogger
class ActivityLifecycleLogger : ActivityLifecycleAdapter() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val name = activity.localClassName
        // 这里可以判断指定条件
        if (name.contains("AppActivity")) {
            AppLogger.info("跳转到AppActivity")
            val bundle = activity.intent.extras
            // Null when there are no extras or no such key.
            val url = bundle?.getString("EXTRA_DATA")
            AppLogger.info("跳转到AppActivity extras = $url")
        }
    }
}
