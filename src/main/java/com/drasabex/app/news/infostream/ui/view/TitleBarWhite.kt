/*
 * Always inflates the white title bar layout into itself and keeps only its title view, whose text
 * setTitle replaces. Unlike TitleBar, it reads no XML attributes and attaches no click listeners.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasabex.app.news.infostream.R

class TitleBarWhite @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    var onBackInvoke: (() -> Unit)? = null

    var onSettingInvoke: (() -> Unit)? = null

    /**
     * With attachToRoot true, inflate returns this view, so findViewById searches the newly
     * attached children.
     */
    private var titleView: TextView =
        LayoutInflater.from(context).inflate(R.layout.layout_white_title_bar, this, true).findViewById(R.id.tv_title)

    var mTitleText: String? = null

    var mIsShowRightImg: Boolean = false

    fun setTitle(title: String) {
        titleView.text = title
    }
}
