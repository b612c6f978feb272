/*
 * Turns a click on a Baidu CPU content item into a launch of NewTextDetailActivityDzKb, with URL,
 * ID and TITLE extras. The starting activity comes from ActivityTracker. If that activity is
 * itself a detail screen, it is finished after the launch, so detail pages replace each other
 * rather than stack. Modes 0 and 1 always send the item's content click URL. Any other mode reads
 * a stored preference to choose between that URL and the item's vUrl.
 */
package app.news.click

import android.content.Intent
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.drasabex.app.news.big.ui.home.HomeActivityDzKb
import com.drasabex.app.news.big.ui.home.NewTextDetailActivityDzKb
import com.drasabex.app.news.big.util.ActivityTracker
import com.drasabex.app.news.infostream.app.config.AppConfig
class CpuItemClickListener(
    val item: IBasicCPUData,
    val mode: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0->{
                // 当前 activity 接收
                val currentActivity = ActivityTracker.getInstance().currentActivity
                if (currentActivity != null) {
                    // The match is on the simple class name string, so renaming either detail
                    // activity class means updating these literals.
                    val currentName = currentActivity.javaClass.simpleName
                    // 是否需要关闭上一个
                    val shouldClosePrevious = currentName=="NewTextDetailActivityDzKb"||currentName=="NewDetailActivityDzKb"
                    val intent = Intent(currentActivity, NewTextDetailActivityDzKb::class.java).apply {
                        putExtra("URL", item.getContentClickUrl())
                        // ID is read from the static channelId on HomeActivityDzKb at click time,
                        // not from the item.
                        putExtra("ID", HomeActivityDzKb.channelId)
                        putExtra("TITLE", item.getTitle())
                    }
                    currentActivity.startActivity(intent)
                    // finish runs after startActivity. For example, a click from
                    // NewDetailActivityDzKb opens the text detail and closes the old screen, so
                    // the back stack does not grow by one detail page per click.
                    if (shouldClosePrevious) {
                        currentActivity.finish()
                    }
                }
            }
            1->{
                // 当前 activity 接收
                val currentActivity = ActivityTracker.getInstance().currentActivity
                if (currentActivity != null) {
                    val currentName = currentActivity.javaClass.simpleName
                    // 是否需要关闭上一个
                    val shouldClosePrevious = currentName=="NewTextDetailActivityDzKb"||currentName=="NewDetailActivityDzKb"
                    val intent = Intent(currentActivity, NewTextDetailActivityDzKb::class.java).apply {
                        putExtra("URL", item.getContentClickUrl())
                        putExtra("ID", HomeActivityDzKb.channelId)
                        putExtra("TITLE", item.getTitle())
                    }
                    currentActivity.startActivity(intent)
                    if (shouldClosePrevious) {
                        currentActivity.finish()
                    }
                }
            }
            else ->{
                // 当前 activity 接收
                val currentActivity = ActivityTracker.getInstance().currentActivity
                if (currentActivity != null) {
                    val currentName = currentActivity.javaClass.simpleName
                    // 是否需要关闭上一个
                    val shouldClosePrevious = currentName=="NewDetailActivityDzKb"||currentName=="NewTextDetailActivityDzKb"
                    // 按配置选择详情页类型
                    val useDetailType = AppConfig.getPrefs()!!.getInt("KEY_USE_DETAIL_TYPE", 2) == 1
                    if (useDetailType) {
                        val intent = Intent(currentActivity, NewTextDetailActivityDzKb::class.java).apply {
                            putExtra("URL", item.getContentClickUrl())
                            putExtra("ID", HomeActivityDzKb.channelId)
                            putExtra("TITLE", item.getTitle())
                        }
                        currentActivity.startActivity(intent)
                        if (shouldClosePrevious) {
                            currentActivity.finish()
                        }
                    }else{
                        // This branch differs only in its URL source, vUrl, and in reading the
                        // title property instead of calling getTitle(). The target activity is the
                        // same.
                        val intent = Intent(currentActivity, NewTextDetailActivityDzKb::class.java).apply {
                            putExtra("URL", item.vUrl)
                            putExtra("ID", HomeActivityDzKb.channelId)
                            putExtra("TITLE", item.title)
                        }
                        currentActivity.startActivity(intent)
                        if (shouldClosePrevious) {
                            currentActivity.finish()
                        }
                    }
                }
            }
        }

    }
}
