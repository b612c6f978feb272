/*
 * The outline provider gives a rounded rectangle at the view's size, and clipToOutline clips
 * drawing and children to it.
 */
package com.drasabex.app.news.big.weight

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout

/** A RelativeLayout whose content is clipped to rounded corners (8dp). */
class RoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    init {
        // dp to pixels: at density 3, the radius is 24 px.
        val radius = 8 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            // Reads the view's current width and height each time the outline is asked for.
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        // Without this, the outline would shape only the shadow and would not clip the content.
        clipToOutline = true
    }
}
