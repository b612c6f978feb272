/*
 * Passes activity pause and resume straight to Jzvd's static hooks, and builds the intent that
 * opens a URL with a title in CommonWebActivity.
 */
package com.drasabex.app.news.infostream.business.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.jzvd.Jzvd
import com.drasabex.app.news.infostream.ui.activity.CommonWebActivity

/**
 * Opens a feed item's detail, and keeps the in-place video player in step with the screen that
 * shows it (AppConfigHolder holds the one instance).
 */
class DetailActivityHelper {

    fun onActivityCreate(activity: Activity?, channel: String?) {
    }

    fun onActivityPause() {
        Jzvd.goOnPlayOnPause()
    }

    fun onActivityResume() {
        Jzvd.goOnPlayOnResume()
    }

    /** An article opens in the app's web screen at its URL. */
    fun openDetail(context: Context, url: String?, title: String?) {
        // A null or empty URL opens nothing, so callers need not check first.
        if (url.isNullOrEmpty()) return
        val intent = Intent(context, CommonWebActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", title)
        // A context that is not an Activity, such as the application context, has no task to join,
        // so the new activity needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
