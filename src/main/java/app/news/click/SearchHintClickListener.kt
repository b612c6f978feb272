package app.news.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.big.search.SearchHintAdapter
import com.drasabex.app.news.big.search.AuditSearchActivity
import com.drasabex.app.news.big.search.SearchActivity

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
                val searchAdapter = adapter as SearchHintAdapter
                // NO_POSITION is -1 and means the row is not bound. Indexing suggestions with it
                // would throw.
                if (position != RecyclerView.NO_POSITION) {
                    // Mode 0 requires a row of a SearchHintAdapter in an AuditSearchActivity.
                    // Otherwise these casts throw ClassCastException.
                    val activity = v!!.context as AuditSearchActivity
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
                val searchAdapter = adapter as SearchHintAdapter
                if (position != RecyclerView.NO_POSITION) {
                    // Any other mode expects a row of a SearchHintAdapter in a SearchActivity.
                    val activity = v!!.context as SearchActivity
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
