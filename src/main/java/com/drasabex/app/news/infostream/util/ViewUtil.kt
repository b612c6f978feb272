/*
 * These are visibility helpers that accept null. show, visible and reset set VISIBLE, hide and
 * gone set GONE, and a null view is ignored.
 */
package com.drasabex.app.news.infostream.util

import android.graphics.Paint
import android.view.View
import android.widget.TextView

object ViewUtil {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun reset(view: View?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        // GONE also frees the view's space in the layout.
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun setTextUnderline(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}

fun View.hide() = ViewUtil.hide(this)
