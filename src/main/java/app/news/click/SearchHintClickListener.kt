package app.news.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.big.search.SearchHintAdapter as DzKbSearchAdapter
import com.drasabex.app.news.big.search.SearchHintAdapter as DzKbSearchHintAdapter
import com.drasabex.app.news.big.search.AuditSearchActivity as DzKbAuditSearchActivity
import com.drasabex.app.news.big.search.SearchActivity as DzKbSearchActivity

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
                // NO_POSITION is -1 and means the row is not bound. Indexing suggestions with it
                // would throw.
                if (position != RecyclerView.NO_POSITION) {
                    // Mode 0 requires a row of a DzKbSearchAdapter in a DzKbAuditSearchActivity.
                    // Otherwise these casts throw ClassCastException.
                    val activity = v!!.context as DzKbAuditSearchActivity
                    activity.run {
                        isShowHint = false
                        etSearchEdit!!.setText(suggestions[position]?.q.toString())
                        // Places the cursor after the last character of the inserted hint.
                        etSearchEdit!!.setSelection(etSearchEdit?.text!!.length)
                        loadUrl()
                    }
                }
            }
            else->{
                // 取出所属的adapter
                val searchAdapter = adapter as DzKbSearchHintAdapter
                if (position != RecyclerView.NO_POSITION) {
                    // Any other mode expects a row of a DzKbSearchHintAdapter in a DzKbSearchActivity.
                    val activity = v!!.context as DzKbSearchActivity
                    activity.run {
                        isShowHint = false
                        etSearchEdit!!.setText(suggestions[position]?.q.toString())
                        etSearchEdit!!.setSelection(etSearchEdit?.text!!.length)
                        loadUrl()
                    }
                }
            }
        }

    }
}
