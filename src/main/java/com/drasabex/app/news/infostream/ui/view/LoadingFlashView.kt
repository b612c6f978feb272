/*
 * Draws fixed bars as a loading skeleton and fades the whole view's alpha between 1 and 0.4 for as
 * long as it is shown. The animation starts and stops with visibility and is cancelled on detach,
 * so it does not keep running once the view is gone.
 */
package com.drasabex.app.news.infostream.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.drasabex.app.news.infostream.R

/**
 * The placeholder shown while a feed page loads for the first time: grey text lines that pulse
 * while the view is shown.
 */
class LoadingFlashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.feed_placeholder)
    }
    private val pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
        duration = 600
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All sizes derive from 16dp. For example, at density 3 the unit is 48px and each row
        // takes 192px; with a height of 500px, rows start at 48, 240 and 432, and the next start
        // at 624 ends the loop.
        val unit = resources.displayMetrics.density * 16
        var top = unit
        while (top + unit < height) {
            // A row: a long line, a shorter line, then a gap.
            canvas.drawRect(unit, top, width - unit, top + unit, paint)
            // The short line ends at 60% of the view's width, not at the right margin.
            canvas.drawRect(unit, top + unit * 1.5f, width * 0.6f, top + unit * 2.5f, paint)
            top += unit * 4
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown is true only if this view and all its ancestors are visible, so hiding a parent
        // also stops the pulse.
        if (isShown) pulse.start() else pulse.cancel()
    }

    override fun onDetachedFromWindow() {
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}
