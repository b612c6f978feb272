/*
 * Centers a TipView inside a RelativeLayout and gives the whole layout a short fade-and-stretch
 * entrance whenever it is made visible. Each VISIBLE call builds a fresh AnimatorSet in
 * createShowAnim and keeps it in mAnimSet, so the next call can cancel it. setText passes text
 * through to the child.
 */
package com.drasabex.app.news.infostream.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.drasabex.app.news.infostream.util.ViewUtil

class TipParentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Created lazily, but first touched in init when it is added, so it exists once construction
     * finishes.
     */
    private val tipView: TipView by lazy {
        TipView(context = context)
    }

    var mAnimSet: AnimatorSet? = null

    init {
        kotlin.runCatching {
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(CENTER_IN_PARENT)
            addView(tipView, layoutParams)
        }
    }

    private fun createShowAnim() {
        kotlin.runCatching {
            // Width is zeroed before the set runs. The sequence then fades to 0.85 alpha over
            // 60ms, followed by 250ms in which scaleX goes from 0.85 to 1 and alpha from 0.85 to
            // 1, about 310ms in all.
            this.scaleX = 0f
            val animScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.85f, 1f)
            animScaleX.duration = 250
            val fadeInStart = ObjectAnimator.ofFloat(this, "alpha", 0f, .85f)
            fadeInStart.duration = 60
            fadeInStart.interpolator = AccelerateDecelerateInterpolator()
            val fadeInEnd = ObjectAnimator.ofFloat(this, "alpha", .85f, 1f)
            fadeInEnd.duration = 250

            val scaleAnimatorSet = AnimatorSet()
            scaleAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
            scaleAnimatorSet.playTogether(animScaleX, fadeInEnd)

            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(fadeInStart, scaleAnimatorSet)

            mAnimSet = animatorSet
        }
    }

    fun setText(str: String) {
        tipView.text = str
    }

    /**
     * A VISIBLE call cancels the running set first, then rebuilds and starts the show animation.
     */
    override fun setVisibility(visibility: Int) {
        // Any exception is dropped, and the steps after the failing one, including the super call,
        // do not run.
        kotlin.runCatching {
            if (visibility == View.VISIBLE) {
                mAnimSet?.also {
                    it.cancel()
                    mAnimSet = null
                }
                createShowAnim()
                mAnimSet?.start()
            }

            // Runs for every value, so the child is always shown and hiding is left to this
            // layout's own visibility.
            ViewUtil.show(tipView)
            super.setVisibility(visibility)
        }
    }
}
