/*
 * Opens an audit list item's contentClickUrl in DzKbAuditBrowserActivity when its view is clicked,
 * starting from whichever activity ActivityTracker reports as current. Every mode branch makes the
 * same launch and passes an empty string as the third argument.
 */
package app.news.click

import android.view.View
import com.drasabex.app.news.big.ui.bean.DzKbAuditListBean
import com.drasabex.app.news.big.ui.webviewtoapp.DzKbAuditBrowserActivity
import com.drasabex.app.news.big.util.ActivityTracker

class AuditItemClickListener(
    val item: DzKbAuditListBean.DataDTO,
    val mode: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0->{
                // The launch context comes from the tracker, not from the clicked view's own
                // context.
                val currentActivity = ActivityTracker.getInstance().currentActivity
                // If there is no current activity, the click is dropped without notice and nothing
                // is retried.
                if (currentActivity != null) {
                    DzKbAuditBrowserActivity.startActivity(
                        currentActivity,
                        item.contentClickUrl,
                        "",
                    )
                }
            }
            1->{
                val currentActivity = ActivityTracker.getInstance().currentActivity
                if (currentActivity != null) {
                    DzKbAuditBrowserActivity.startActivity(
                        currentActivity,
                        item.contentClickUrl,
                        "",
                    )
                }
            }
            else -> {
                val currentActivity = ActivityTracker.getInstance().currentActivity
                if (currentActivity != null) {
                    DzKbAuditBrowserActivity.startActivity(
                        currentActivity,
                        item.contentClickUrl,
                        "",
                    )
                }
            }
        }

    }

}
