/*
 * Binds channel names into grid cells and applies drag moves to the list it was given. That list
 * must be mutable at runtime, because onMove swaps its elements in place. getChannels returns that
 * same live list rather than a snapshot.
 */
package com.drasabex.app.news.infostream.ui.view.sort

import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.model.entity.Config
import java.util.Collections

class MyAdapter(
    private val context: Context,
    private var list: List<Config.Data>
) :
    RecyclerView.Adapter<MyViewHolder>(), ItemTouchAdapter {

    private var editMode = false
    /**
     * Visibility is set in both branches because recycled holders keep whatever state their
     * previous item left on them.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val text = list[position].channel_name
        holder.description.text = text

        // Returning true consumes the long click, after a 50 ms vibration on devices that have a
        // vibrator.
        holder.description.setOnLongClickListener {
            val myVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (myVibrator.hasVibrator()) {
                myVibrator.vibrate(50)
            }
            true
        }

        if (editMode) {
            holder.icon.visibility = View.VISIBLE
        } else {
            holder.icon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mViewHolder = MyViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.item_layout, parent, false)
        )
        return mViewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getChannels(): List<Config.Data> {
        return list
    }

    /**
     * 拖动时列表的变化
     * 1：在原有列表上交换位置
     * 2：处理两个位置之间受影响的条目
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        //1
        Collections.swap(list, fromPosition, toPosition)
        //2
        if (toPosition < fromPosition) {
            // When moving upward (for example from 4 to 1), the affected range is subList(2, 5),
            // the items at indices 2 to 4.
            SortIndexHelper.updateBackward(0, list.subList(toPosition + 1, fromPosition + 1))
        } else {
            // When moving downward (for example from 1 to 4), the range is subList(1, 4), indices
            // 1 to 3.
            SortIndexHelper.updateForward(0, list.subList(fromPosition, toPosition))
        }
        notifyItemMoved(fromPosition, toPosition)
    }


}
