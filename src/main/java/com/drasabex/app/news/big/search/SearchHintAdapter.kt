/*
 * Shows each suggestion's text in a one-line list row and reports row taps, as positions, to an
 * OnHintClickListener. The list passed in is read directly for binding and counting.
 */
package com.drasabex.app.news.big.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SearchHintAdapter(itemList: List<GItem>, private val listener: OnHintClickListener) :
        RecyclerView.Adapter<SearchHintAdapter.ItemViewHolder>() {

    /**
     * Holds the caller's list itself, so the rows follow whatever that list contains when the
     * RecyclerView binds.
     */
    private val items: List<GItem> = itemList

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * text1 is the single TextView of the simple_list_item_1 layout inflated in
         * onCreateViewHolder.
         */
        private val textView: TextView = itemView.findViewById(android.R.id.text1)

        fun getTextView(): TextView {
            return textView
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.getTextView().text = item.text
        // The click reports the position captured at bind time. HintSelectListener uses it to
        // index the activity's suggestions.
        holder.itemView.setOnClickListener {
            if(position != RecyclerView.NO_POSITION){
                listener.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Implemented by HintSelectListener, which turns the position into an index into the
     * activity's suggestions.
     */
    interface OnHintClickListener {
        fun onItemClick(position: Int)
    }

}
