/*
 * Forwards a click on an adapter row to the adapter's onItemClick, using the position captured
 * when the listener was built. Modes 0, 1 and any other value all make the same call.
 */
package app.news.click

import android.view.View
import com.drasabex.app.news.big.ui.adapter.Adapter

/**
 * 适配器条目点击监听器
 *
 * @property adapter
 * @property position
 * @constructor
 */
class AdapterClickListener(
    val adapter:Adapter,
    val position: Int,
    val mode:Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(mode){
            0->{
                adapter.onItemClick(position)
            }
            1->{
                adapter.onItemClick(position)
            }
            else->{
                adapter.onItemClick(position)
            }
        }

    }
}
