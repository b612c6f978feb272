/*
 * Records each resumed activity as the top one, and clears that record when the same activity is
 * destroyed.
 */
package support

import android.app.Activity
import com.drasabex.app.news.big.MrkwApplication
import com.drasabex.app.news.infostream.app.ActivityLifecycleAdapter

/** Keeps MrkwApplication.topActivity on the screen the user sees. */
class ActivityLifecycleTracker : ActivityLifecycleAdapter() {
    override fun onActivityResumed(activity: Activity) {
        MrkwApplication.topActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroying a background activity leaves a newer top in place.
        if (MrkwApplication.topActivity === activity) MrkwApplication.topActivity = null
    }
}
