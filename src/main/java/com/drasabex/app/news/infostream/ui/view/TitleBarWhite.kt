package com.drasabex.app.news.infostream.ui.view

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class TitleBarWhite protected constructor() : ConstraintLayout(null) {

    var onBackInvoke: (() -> Unit)? = null

    var onSettingInvoke: (() -> Unit)? = null

    private lateinit var titleView: TextView

    var mTitleText: String? = null

    var mIsShowRightImg: Boolean = false

    /**
     * titleView is lateinit; calling this before it is assigned throws.
     */
    fun setTitle(title: String) {
        titleView.text = title
    }
}
