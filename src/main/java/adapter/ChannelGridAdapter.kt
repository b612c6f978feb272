/*
 * Adapts a mutable list of channel names for a grid. Each position maps to one string, its id is
 * the position, and getView returns a centred text cell showing that string.
 */
package adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The channel grid's cells: one centred name per channel. */
class ChannelGridAdapter(private val context: Context, private val items: MutableList<String>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled TextView is reused with only its text reset, while a new one gets the fixed
        // styling once.
        val cell = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            setPadding(0, 24, 0, 24)
        }
        cell.text = items[position]
        return cell
    }
}
