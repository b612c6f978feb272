/*
 * Builds the detail-page title bar from one fixed layout, regardless of flavor. It binds back,
 * setting, fullscreen and favorite icons plus a title. Title text and setting-icon visibility come
 * from the same styleable that TitleBar uses. Back and setting clicks go to the nullable
 * callbacks, while the fullscreen and favorite views are handed out through getters for callers to
 * wire. The title size is applied last from FontSizeHelper, and setTitleTextSize can override it
 * later.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.util.ViewUtil
import com.drasabex.app.news.infostream.business.helper.FontSizeHelper
class TitleBarWhiteDetail : ConstraintLayout {

    var onBackInvoke: (() -> Unit)? = null

    var onSettingInvoke: (() -> Unit)? = null

    private lateinit var titleView: TextView

    private lateinit var settingView: View

    private lateinit var backView: View

    private lateinit var fullScreenView: View

    private lateinit var favoriteView: View

    var mTitleText: String? = null

    var mIsShowRightImg: Boolean = false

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
        // Inflated before the attribute reads and lookups, so every findViewById below can find
        // its target.
        LayoutInflater.from(context).inflate(R.layout.layout_white_title_bar_detail, this, true)

        val array = context.obtainStyledAttributes(attributeSet, R.styleable.TitleBar)
        mTitleText = array.getString(R.styleable.TitleBar_titleText)
        mIsShowRightImg = array.getBoolean(R.styleable.TitleBar_showRightImg, false)
        array.recycle()

        backView = findViewById(R.id.iv_title_back)
        settingView = findViewById(R.id.iv_title_setting)
        fullScreenView = findViewById(R.id.iv_title_fullscreen)
        favoriteView = findViewById(R.id.iv_title_favorite)

        titleView = findViewById(R.id.tv_title)

        mTitleText?.let {
            titleView.text = it
        }

        if (mIsShowRightImg) {
            ViewUtil.show(settingView)
        } else {
            ViewUtil.hide(settingView)
        }


        backView.setOnClickListener { this.onBackInvoke?.invoke() }

        settingView.setOnClickListener { this.onSettingInvoke?.invoke() }

        // Runs after the title view is bound, so the helper's size replaces whatever size the
        // layout declares.
        applyTitleSize()
    }

    fun hideSettingView() {
        // runCatching swallows any failure, such as touching settingView before it is bound,
        // instead of throwing to the caller.
        runCatching {
            settingView.visibility = View.GONE
        }
    }

    /**
     * The value is treated as dp, so 18 on a density-2.0 screen gives 36 px, and the user's font
     * scale is not applied.
     */
    fun applyTitleSize() {
        val size: Int = FontSizeHelper.getTitleTextSize()
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
    }

    fun setTitleTextSize(size: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    fun showFullScreenView() {
        runCatching {
            ViewUtil.show(fullScreenView)
        }
    }

    /**
     * This class sets no listener on this view, so any click handling is up to the caller.
     */
    fun getFullScreenView(): View {
        return fullScreenView
    }

    fun getFavoriteView(): View {
        return favoriteView
    }

    fun setTitle(title: String) {
        runCatching {
            titleView.text = title
        }
    }

}
