/*
 * A styled TextView that pops in with an overshooting scale and a quick fade whenever its
 * visibility is set. createShowAnim builds a scale sequence and runs it alongside the fade from
 * getAlphaAnimatorSet. setVisibility keeps the result in animSet, so a later VISIBLE call can
 * cancel it before starting anew.
 */
package com.drasabex.app.news.infostream.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drasabex.app.news.infostream.R

class TipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val handler: Handler = Handler()

    private var animSet: AnimatorSet? = null

    init {
        // Color, pixel text size and default text come from resources; if any lookup throws, the
        // rest of the styling is skipped silently.
        kotlin.runCatching {
            gravity = 4
            setTextColor(ContextCompat.getColor(context, R.color.jryy_info_stream_header_hint))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, context.resources
                    .getDimensionPixelSize(R.dimen.jryy_info_stream_hint_view_textsize).toFloat()
            )

            text =
                context.resources.getString(R.string.jryy_info_stream_refresh_count_hint)
        }
    }

    /**
     * Restarts the pop-in animation, then applies the visibility.
     */
    override fun setVisibility(visibility: Int) {
        kotlin.runCatching {
            if (visibility == View.VISIBLE) {
                animSet?.also {
                    it.cancel()
                    animSet = null
                }
            }
            // This rebuild and start happen for any visibility value; only the cancel step is
            // limited to VISIBLE.
            kotlin.runCatching { animSet = createShowAnim() }
            animSet?.start()
            super.setVisibility(visibility)
        }
    }

    private fun createShowAnim(): AnimatorSet {
        val startScaleW = 0.5f
        val startScaleH = 0.5f
        val centerScaleW = 1.1f
        val centerScaleH = 1.1f
        val endScaleW = 1f
        val endScaleH = 1f

        // Scale runs from 0.5 to 1.1 over 250ms and then back to 1 over 200ms, so the view
        // overshoots before settling at full size after 450ms.
        val animScaleX = ObjectAnimator.ofFloat(this, "scaleX", startScaleW, centerScaleW)
        val animScaleY = ObjectAnimator.ofFloat(this, "scaleY", startScaleH, centerScaleH)
        animScaleX.duration = 250
        animScaleY.duration = 250
        val animScaleXY = AnimatorSet()
        // An interpolator set on an AnimatorSet is applied to each of its child animators.
        animScaleXY.interpolator = AccelerateDecelerateInterpolator()
        animScaleXY.playTogether(animScaleX, animScaleY)

        val animScaleXEnd = ObjectAnimator.ofFloat(this, "scaleX", centerScaleW, endScaleW)
        val animScaleYEnd = ObjectAnimator.ofFloat(this, "scaleY", centerScaleH, endScaleH)
        animScaleXEnd.duration = 200
        animScaleYEnd.duration = 200
        val animScaleXYEnd = AnimatorSet()
        animScaleXYEnd.interpolator = AccelerateDecelerateInterpolator()
        animScaleXYEnd.playTogether(animScaleXEnd, animScaleYEnd)

        val scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet.playSequentially(animScaleXY, animScaleXYEnd)

        // 出现渐显动画
        val alphaAnimatorSet = getAlphaAnimatorSet()

        val animatorSet = AnimatorSet()
        // The fade runs alongside the scale and ends at 310ms, so the last 140ms is scale alone.
        animatorSet.playTogether(scaleAnimatorSet, alphaAnimatorSet)

        return animatorSet
    }

    private fun getAlphaAnimatorSet(): AnimatorSet {
        // Same steps as the fade in TipParentLayout: 60ms to 0.85 alpha, then 250ms to full
        // opacity.
        val fadeInStart = ObjectAnimator.ofFloat(this, "alpha", 0f, .85f)
        fadeInStart.duration = 60
        val fadeInEnd = ObjectAnimator.ofFloat(this, "alpha", .85f, 1f)
        fadeInEnd.duration = 250
        val alphaAnimatorSet = AnimatorSet()
        alphaAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimatorSet.playSequentially(fadeInStart, fadeInEnd)
        return alphaAnimatorSet
    }
}
