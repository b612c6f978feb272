/*
 * Closes or relaunches the app through one eagerly built singleton whose methods finish the
 * activities that ActivityTracker reports.
 */
package manager

import android.content.Intent
import android.os.Process
import com.drasabex.app.news.big.util.ActivityTracker
import common.AppContextHolder

/** Ends or restarts the app over the activities ActivityTracker holds. */
class AppManager private constructor() {

    fun finishAll() = ActivityTracker.getInstance().allActivities().forEach { it.finish() }

    fun exitApp() {
        finishAll()
        // Ends this process once every tracked activity has been told to finish.
        Process.killProcess(Process.myPid())
    }

    /** Starts the launcher screen in a new task and closes every other screen. */
    fun restartApp() {
        val context = AppContextHolder.getContext()
        // With no launch intent the method returns before finishing anything, so the app stays as
        // it is.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        finishAll()
        // NEW_TASK lets an application context start an activity, and CLEAR_TASK drops any task
        // left behind.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** Child mode was left: the app starts again in normal mode. */
    fun onChildModeQuit() = restartApp()

    companion object {
        private val INSTANCE = AppManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
