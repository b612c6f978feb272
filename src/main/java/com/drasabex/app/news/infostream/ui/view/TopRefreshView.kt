/*
 * Inflates top_refresh_layout into itself on construction. fadeIn and fadeOut animate the whole
 * view's alpha over 120 ms with deceleration and switch whether it accepts clicks.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasabex.app.news.infostream.R

class TopRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.top_refresh_layout, this, true)

    }

    /**
     * Clickability changes at once, not when the animation ends. Visibility is left untouched, so
     * the view stays laid out at alpha 0.
     */
    fun fadeOut(){
        animate()
            .alpha(0.0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(120L)
            .start()

        isClickable = false

    }

    /**
     * Starting this alpha animation cancels a running fadeOut on the same view, so fast toggles
     * end at the last requested value.
     */
    fun fadeIn(){
        animate()
            .alpha(1.0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(120L)
            .start()

        isClickable = true

    }

}
