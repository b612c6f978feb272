/*
 * Holds a progress value clamped to 0..100 and paints a bar whose width is that share of the
 * view's width. show and hide only toggle visibility, and each update either redraws the bar or
 * hides it.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.drasabex.app.news.infostream.R

/**
 * A thin bar filled to the page's load progress (0..100); it hides itself at 100.
 */
class WebProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.toolBlue) }

    private var progress = 0

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun setWebProgress(newProgress: Int) {
        progress = newProgress.coerceIn(0, 100)
        // At 100 the bar is hidden rather than redrawn; a later show() draws it full width until
        // new progress arrives.
        if (progress >= 100) hide() else invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, a width of 1080 at progress 45 fills 0 to 486px.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
