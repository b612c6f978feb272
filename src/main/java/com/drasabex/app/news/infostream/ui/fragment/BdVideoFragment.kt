/*
 * Hosts a Baidu CpuAdView content feed in cpuVideoContainer, with a loading indicator over it. The
 * feed view is built and asked for data only on the first onResume, then kept for the fragment's
 * whole life. A recreated view takes it over in onCreateView, and onPause, onResume and onDestroy
 * are forwarded to it. Every SDK callback hides the loading indicator, and five of them also log
 * an analytics event. A user id is created once and stored in AppConfig so later requests reuse
 * it.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.databinding.FragmentVideoBinding
import com.drasabex.app.news.infostream.util.hide
import com.umeng.analytics.MobclickAgent
import com.drasabex.app.news.infostream.app.config.AppLogger
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 视频
 */
class BdVideoFragment : Fragment() {
    private val TAG = "VideoFragment"

    private lateinit var binding: FragmentVideoBinding
    private var mCpuView: CpuAdView? = null
    /**
     * Set on the first onResume and never reset, so the feed view is built once per fragment
     * instance even when its view is recreated.
     */
    private var mIsInit = false

    private val appsid = "YOUR_BAIDU_APP_SID"
    private val CHANNEL_ID = 1094

    /**
     * Assigned in init and sent as the landing-page font size in the request.
     */
    private val mDefaultCpuLpFontSize: CpuLpFontSize

    init {
        mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false)
        // A view made again while the fragment lives takes over the content view built for the
        // first one, with the layout params it was added with; that view has already loaded.
        mCpuView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            binding.cpuVideoContainer.addView(it)
            binding.pageLoading1.hide()
        }
        return binding.root
    }

    private fun initCpuView() {
        val sharedPreUtils = AppConfig.getInstance()
        var outerId = sharedPreUtils.getString("outerId")
        // A missing or empty stored id is replaced. A UUID string without its dashes has 32 hex
        // characters; the first 16 are kept and saved, so later launches send the same value.
        if (TextUtils.isEmpty(outerId)) {
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            sharedPreUtils.putString("outerId", outerId)
        }

        val param = CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                .setLpDarkMode(false)
                .setCustomUserId(outerId)
                .addExtra("locknews", "1")
                .build()

        AppLogger.debug("appsid = $appsid")
        // Built with the activity as context, so it can outlive the fragment's view. The listener
        // reads binding when each callback fires, which after a recreation is the current binding.
        mCpuView = CpuAdView(
            requireActivity(),
            appsid,
            CHANNEL_ID,
            param,
            object : CpuAdView.CpuAdViewInternalStatusListener {
                // Each callback hides the loading indicator, so any sign of a result or of user
                // activity clears it, including a load error.
                override fun loadDataError(message: String) {
                    MobclickAgent.onEvent(requireActivity(), "loadDataError")
                    AppLogger.debug("loadDataError: $message")
                    binding.pageLoading1.hide()
        }

        override fun onAdClick() {
            MobclickAgent.onEvent(requireActivity(), "onAdClick")
            AppLogger.debug("onAdClick: ")
            binding.pageLoading1.hide()
        }

                override fun onAdImpression(impressionAdNums: String) {
                    MobclickAgent.onEvent(requireActivity(), "onAdImpression")
                    AppLogger.debug("onAdImpression: $impressionAdNums")
                    binding.pageLoading1.hide()
                }

        override fun onContentClick() {
            MobclickAgent.onEvent(requireActivity(), "onContentClick")
            AppLogger.debug("onContentClick: ")
            binding.pageLoading1.hide()
        }

                override fun onContentImpression(impressionContentNums: String) {
                    MobclickAgent.onEvent(requireActivity(), "onContentImpression")
                    AppLogger.debug("onContentImpression: $impressionContentNums")
                    binding.pageLoading1.hide()
                }

                override fun onExitLp() {
                    AppLogger.info("onExitLp: 退出sdk详情页")
                    binding.pageLoading1.hide()
                }

                override fun onLpContentStatus(data: Map<String, Any>) {
                    AppLogger.info("onLpCustomEventCallBack: $data")
                    binding.pageLoading1.hide()
                }
            }
        )

        // 添加视频回流
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Fills the container and centers the feed within it.
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.cpuVideoContainer.addView(mCpuView, params)
    }

    /**
     * Reads the stored audit flag, false when it was never set.
     */
    private fun lastAuditMode() = AppConfig.getInstance().getBoolean("Audit_mode", false)

    override fun onDestroy() {
        super.onDestroy()
        // Released with the fragment rather than with its view, since the same feed view survives
        // view recreation.
        mCpuView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mCpuView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        // In audit mode the loading indicator is hidden on every resume, without waiting for any
        // SDK callback.
        if (lastAuditMode()) {
            AppLogger.debug("审核模式==隐藏Loading")
            binding.pageLoading1.hide()
        }

        ImmersionBar.with(this)
                .autoDarkModeEnable(true, 0.2F)
                .transparentBar()
                .statusBarColor(R.color.color_1a1a1a)
                .init()
        // First resume: create the feed, start its request and resume it. requestData must follow
        // initCpuView because mCpuView is null until then.
        if (!mIsInit) {
            AppLogger.debug("onResume !mIsInit")
            mIsInit = true
            initCpuView()
            mCpuView?.requestData()
            mCpuView?.onResume()
        } else {
            // Later resumes only resume the existing feed, through a coroutine in the fragment's
            // lifecycleScope.
            lifecycleScope.launch {
                AppLogger.debug("onResume lifecycleScope.launch")
                mCpuView?.onResume()
            }
        }
    }

    /**
     * Adds nothing beyond the superclass; the feed is set up in onResume instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
