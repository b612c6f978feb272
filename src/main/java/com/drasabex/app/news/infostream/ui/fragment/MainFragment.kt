/*
 * Hosts one InfoStreamPager view configured from a TabParams. newInstance packs the channel and
 * four flags into the arguments, and onCreateView reads them back, inflates one of three layouts,
 * copies the values onto the pager and then calls initViews. After that the fragment mostly
 * forwards lifecycle and back events to the pager, and it stops JZVD video playback on pause.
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
import com.drasabex.app.news.infostream.ui.view.InfoStreamPager

/**
 * Argument keys shared by newInstance and onCreateView; each slot holds one TabParams field, so
 * both sides must use the same key for the same field.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"
private const val ARG_PARAM4 = "param4"
private const val ARG_PARAM5 = "param5"

@Keep
class MainFragment : Fragment(), IReturnTopRefresh {

    companion object {
        const val TAG = "MainFragment"

        @Keep
        fun newInstance(params: TabParams) =
            MainFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, params.channel)
                    putBoolean(ARG_PARAM2, params.userPlayer)
                    putBoolean(ARG_PARAM3, params.gradient)
                    putBoolean(ARG_PARAM4, params.showSetting)
                    putBoolean(ARG_PARAM5, params.isImgBg)
                }
            }
    }
    /**
     * Set only by inflatePagerView, so it is null before onCreateView, and every forwarding call
     * below does nothing until then.
     */
    var mInfoStreamPager: InfoStreamPager? = null
    var mIsGradient=false
    var mIsShowSetting = true
    var mIsImgBg = false

    @Keep
    private fun inflatePagerView(): InfoStreamPager {
        // Image background wins over gradient: with both flags true the image layout is used. The
        // cast requires the root of each layout to be an InfoStreamPager.
        if (mIsImgBg) {
            mInfoStreamPager = View.inflate(context, R.layout.layout_info_stream_container_image, null) as InfoStreamPager
        } else if (mIsGradient) {
            mInfoStreamPager = View.inflate(context, R.layout.layout_info_stream_container_gradient, null) as InfoStreamPager
        } else {
            mInfoStreamPager = View.inflate(context, R.layout.layout_info_stream_container, null) as InfoStreamPager
        }

        return mInfoStreamPager as InfoStreamPager
    }

    @Keep
    fun onBackPressed(isQuit: Boolean): Boolean {
        // Returns false when the JZVD player consumed the press itself; otherwise the pager
        // decides, and true is returned when there is no pager.
        if (Jzvd.backPress()) {
            return false
        }
        return mInfoStreamPager?.dispatchBackPressed(isQuit) ?: true
    }

    @Keep
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val channel = arguments?.getString(ARG_PARAM1)
        val usePlayer = arguments?.getBoolean(ARG_PARAM2, false) ?: false
        mIsGradient = arguments?.getBoolean(ARG_PARAM3, false) ?: false
        // Setting display defaults to true when absent, matching the field's initial value; the
        // other flags default to false, and channel may be null.
        mIsShowSetting = arguments?.getBoolean(ARG_PARAM4, true) ?: true
        mIsImgBg = arguments?.getBoolean(ARG_PARAM5, false) ?: false

        val infoStreamContainer = inflatePagerView()
        if (infoStreamContainer != null) {
            // Every value is assigned before initViews, so all of them are already in place when
            // it runs.
            infoStreamContainer.defaultChannels = channel
        }
        if (infoStreamContainer != null) {
            infoStreamContainer.usePlayer = usePlayer
        }
        if (infoStreamContainer != null) {
            infoStreamContainer.gradient = mIsGradient
        }
        if (infoStreamContainer != null) {
            infoStreamContainer.mIsImgBg = mIsImgBg
        }
        if (infoStreamContainer != null) {
            infoStreamContainer.isShowSetting = mIsShowSetting
        }
        if (infoStreamContainer != null) {
            infoStreamContainer.initViews()
        }

        // This is a static JZVD flag, so marking the Wi-Fi tip as already shown applies to every
        // player in the process.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        return infoStreamContainer
    }

    @Keep
    override fun onDestroy() {
        super.onDestroy()
        mInfoStreamPager?.apply {
            this.onRelease()
        }
    }

    @Keep
    override fun onPause() {
        super.onPause()
        // Stops all JZVD playback before the pager is told it is hidden.
        Jzvd.releaseAllVideos()
        mInfoStreamPager?.apply {
            this.onHide()
        }
    }

    @Keep
    override fun onResume() {
        super.onResume()
        mInfoStreamPager?.apply {
            // Runs on every resume, not only the first one.
            this.reloadData()
        }
    }

    override fun onReturnTopRefresh() {
        mInfoStreamPager?.apply {
            this.onReturnTopRefresh()
        }
    }

    @Keep
    override fun onStop() {
        super.onStop()
    }

}
