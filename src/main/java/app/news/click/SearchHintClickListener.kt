package app.news.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.big.ui.adapter.DzKbSearchAdapter
import com.drasabex.app.news.big.ui.adapter.DzKbSearchHintAdapter
import com.drasabex.app.news.big.ui.home.DzKbAuditSearchActivity
import com.drasabex.app.news.big.ui.home.DzKbSearchActivity

/**
 * 搜索提示点击监听器
 *
 * @property mode 模式
 * @constructor
 *
 * @param position
 *
 * @param adapter 所属的adapter
 */
class SearchHintClickListener(
    val position: Int,
    val adapter: RecyclerView.Adapter<*>,
    val mode:Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0->{
                // 取出所属的adapter
                val searchAdapter = adapter as DzKbSearchAdapter
                val clickedPosition = position
                // NO_POSITION is -1 and means the row is not bound. Indexing hintList with it
                // would throw.
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    // Mode 0 requires a DzKbSearchAdapter whose listener holds a
                    // DzKbAuditSearchActivity. Otherwise these casts throw ClassCastException.
                    val activity = searchAdapter.listener.auditSearchActivity as DzKbAuditSearchActivity
                    activity.run {
                        isHintEnabled = false
                        searchEdit!!.setText(hintList[clickedPosition]?.q.toString())
                        // Places the cursor after the last character of the inserted hint.
                        searchEdit!!.setSelection(searchEdit?.text!!.length)
                        doSearch()
                    }
                }
            }
            else->{
                // 取出所属的adapter
                val searchAdapter = adapter as DzKbSearchHintAdapter
                val clickedPosition = position
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    // Any other mode expects a DzKbSearchHintAdapter whose listener holds a
                    // DzKbSearchActivity.
                    val activity = searchAdapter.listener.searchActivity as DzKbSearchActivity
                    activity.run {
                        isHintEnabled = false
                        searchEdit!!.setText(hintList[clickedPosition]?.q.toString())
                        searchEdit!!.setSelection(searchEdit?.text!!.length)
                        doSearch()
                    }
                }
            }
        }

    }
}
