/*
 * Holds one grid cell's icon and name, and gives touch feedback on the name. Pressing turns the
 * text red. Lifting or cancelling the touch restores color_333333, and other events such as moves
 * leave the color unchanged.
 */
package com.drasabex.app.news.infostream.ui.view.sort

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.R

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView
    val description: TextView

    init {
        icon = itemView.findViewById(R.id.iv_icon)
        description = itemView.findViewById(R.id.tv_des)
        description.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    description.setTextColor(Color.RED)
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> description.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_333333
                    )
                )
                else -> {
                }
            }
            // Returning false leaves the event unconsumed, so click, long-click and drag handling
            // still receive it.
            false
        }
    }
}
