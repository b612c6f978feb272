/*
 * Hosts a TemplatePager inside a fragment, configured from four arguments that newInstance copies
 * out of TabParams. onCreateView reads those arguments, inflates one of two layouts depending on
 * the gradient flag, applies the settings and calls initViews. The lifecycle callbacks then
 * forward to the pager: loadData on resume, onPause, and onDestroy, and video playback is released
 * on pause. mInfoStreamPager stays null until onCreateView runs, so any forwarding before then is
 * skipped.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import cn.jzvd.Jzvd
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.model.entity.TabParams
import com.drasabex.app.news.infostream.ui.view.TemplatePager

@Keep
class TemplateFragment : Fragment() {

    var mInfoStreamPager: TemplatePager? = null
    var mIsGradient: Boolean = false
    var mIsShowSetting: Boolean = true

    @Keep
    private fun inflatePagerView(): TemplatePager {
        // The gradient flag must already be set here, because it alone decides which layout gets
        // inflated.
        val pager = if (mIsGradient) {
            View.inflate(context, R.layout.layout_template_container_gradient, null) as TemplatePager
        } else {
            View.inflate(context, R.layout.layout_template_container, null) as TemplatePager
        }
        mInfoStreamPager = pager
        return pager
    }

    @Keep
    fun onBackPressed(backPressOnly: Boolean): Boolean {
        // If the video player consumes the back press, this returns false; otherwise the pager's
        // answer is used, and the result is true while no pager exists.
        if (Jzvd.backPress())
            return false

        return mInfoStreamPager?.dispatchBackPressed(backPressOnly) ?: true
    }

    @Keep
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val channel = arguments?.getString(ARG_PARAM1)
        // When there is no arguments bundle, both the player flag and the gradient flag fall back
        // to false.
        val player = arguments?.getBoolean(ARG_PARAM2, false) ?: false
        mIsGradient = arguments?.getBoolean(ARG_PARAM3, false) ?: false
        // This setting defaults to true, unlike the other flags.
        mIsShowSetting = arguments?.getBoolean(ARG_PARAM4, true) ?: true
        val view = inflatePagerView()
        view.apply {
            defaultChannels = channel
            setUsePlayer(player)
            setGradient(mIsGradient)
            setShowSetting(mIsShowSetting)
            initViews()
        }
        // 取消全局的WiFi模式提示
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        return view
    }

    @Keep
    override fun onDestroy() {
        super.onDestroy()
        mInfoStreamPager?.onDestroy()
    }

    @Keep
    override fun onPause() {
        super.onPause()
        // All videos are stopped before the pager itself pauses.
        Jzvd.releaseAllVideos()
        mInfoStreamPager?.onPause()
    }

    @Keep
    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one.
        mInfoStreamPager?.loadData()
    }

    @Keep
    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val TAG = "MainFragment"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"

        @Keep
        fun newInstance(params: TabParams) =
            TemplateFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, params.channel)
                    putBoolean(ARG_PARAM2, params.userPlayer)
                    putBoolean(ARG_PARAM3, params.gradient)
                    putBoolean(ARG_PARAM4, params.showSetting)
                }
            }
    }
}
