/*
 * Builds a title bar whose layout is picked from the app flavor, then binds a title, a right-side
 * setting icon and a back icon from whichever layout was inflated. The constructor reads the title
 * text and the showRightImg flag from XML attributes and applies them to those views. It also
 * wires both icons to the nullable callbacks. The callbacks are read only at click time, so
 * callers may assign them after construction. setTitle and getTitle work on the bound title view
 * afterwards.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.util.ViewUtil

class TitleBar : ConstraintLayout {

    var onBackInvoke: (() -> Unit)? = null

    var onSettingInvoke: (() -> Unit)? = null

    private lateinit var titleView: TextView

    private lateinit var settingView: View

    private lateinit var backView: View

    var mTitleText: String? = null

    var mIsShowRightImg: Boolean = false

    var mIsWhiteBg: Boolean = false

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        onBackInvoke: (() -> Unit)? = null,
        onSettingInvoke: (() -> Unit)? = null
    ) : super(context, attributeSet) {
        this.onBackInvoke = onBackInvoke
        this.onSettingInvoke = onSettingInvoke
        mTitleText = ""
        // With a null attribute set, as when created from code, the reads below fall back to
        // defaults: a null title and a hidden setting icon.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.TitleBar)
        mTitleText = array.getString(R.styleable.TitleBar_titleText)
        mIsShowRightImg = array.getBoolean(R.styleable.TitleBar_showRightImg, false)
        // Every flavor except "mrkw" uses the white title bar
        mIsWhiteBg = AppConfigHolder.getInstance().app.flavor != "mrkw"
        // The TypedArray must not be read after recycle, so every attribute is copied into fields
        // first.
        array.recycle()


        // The lookups below use the same ids for either layout, so both layouts need views with
        // those ids.
        if (mIsWhiteBg) {
            LayoutInflater.from(context)
                .inflate(R.layout.layout_white_title_bar, this, true)
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.layout_common_title_bar, this, true)
        }

        titleView = findViewById(R.id.tv_title)

        // When titleText is absent, getString returns null and the layout's own title text is
        // kept.
        mTitleText?.run {
            titleView.text = this
        }

        settingView = findViewById(R.id.iv_title_setting)
        if (mIsShowRightImg) {
            ViewUtil.show(settingView)
        } else {
            ViewUtil.hide(settingView)
        }

        // The lambda reads the property when clicked, not the constructor argument, so a later
        // assignment takes effect; a null callback makes the click do nothing.
        settingView.setOnClickListener { this.onSettingInvoke?.invoke() }

        backView = findViewById(R.id.iv_title_back)
        backView.setOnClickListener {
            this.onBackInvoke?.invoke()
        }
        // Runs last, after every view field is bound.
        onInit()
    }

    fun hideSettingView() {
        ViewUtil.hide(settingView)
    }

    fun onInit() {}

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleTextSize(size: Float) {
    }

    fun getTitle(): String {
        return titleView.text.toString()
    }

}
