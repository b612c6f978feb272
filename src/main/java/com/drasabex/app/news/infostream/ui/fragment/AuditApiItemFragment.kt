/*
 * Shows one channel's entries as a scrolling list with pull-to-refresh and paging, fetching pages
 * through ApiAuditVm and rendering them with FavoriteListAdapter. newInstance stores the channel
 * list in the companion object and passes the channel position and simple-mode flag as arguments,
 * which onCreate reads back. onCreateView sets up the binding, view model, observers and views,
 * then starts the first load, in that order. Refresh and load-more both call fetchApiData with the
 * channel code and a page counter, and two LiveData observers then replace or extend mData and
 * stop the indicators. In simple mode, load-more fetches nothing here and is announced through
 * EventBus instead.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.business.vm.ApiAuditVm
import com.drasabex.app.news.infostream.databinding.FragmentFavoriteBinding
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.model.entity.SimpleModeLoadMoreEvent
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.adapter.FavoriteListAdapter
import com.drasabex.app.news.infostream.ui.view.MyRefreshLottieHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import favorite.Favorite

class AuditApiItemFragment : Fragment() {
    /**
     * Position in mApiChannels of the channel this fragment shows; stays 0 when no arguments were
     * given.
     */
    private var mChannelIndex: Int = 0
    private var mIsSimpleMode: Boolean = false
    private val mDetailActivityHelper: DetailActivityHelper =
        AppConfigHolder.AppConfig.detailActivityHelper()

    /**
     * The binding must be inflated before the first access. Each access reads the current view's
     * RecyclerView.
     */
    private val mRecyclerView: RecyclerView get() = binding.rv
    private val mRefreshLayout: SmartRefreshLayout get() = binding.refreshLayout
    /**
     * The list handed to mAdapter; observers change it in place and then notify the adapter.
     */
    internal val mData = mutableListOf<Favorite>()

    /**
     * Next page number to request. doRefresh resets it to 0 and requests page 0, leaving it at 1,
     * so the next load-more asks for page 1, then 2, and so on.
     */
    private var index = 0

    private lateinit var mViewModel: ApiAuditVm
    private lateinit var binding: FragmentFavoriteBinding
    lateinit var mAdapter: FavoriteListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mChannelIndex = arguments?.getInt(ARG_SECTION_NUMBER) ?: 0
            mIsSimpleMode = arguments?.getBoolean(ARG_IS_SIMPLE_MODE) ?: false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is returned for the framework to attach.
        binding = FragmentFavoriteBinding.inflate(layoutInflater)
        // Order matters: initEvent needs mViewModel from initVM, and initData comes last because
        // doLoadMore uses mAdapter, which initView creates.
        initVM()
        initEvent()
        initView()
        initData()
        return binding.root
    }

    private fun initView() {
        mAdapter = FavoriteListAdapter(requireContext(), mDetailActivityHelper, mData)

        mRefreshLayout.setOnRefreshListener {
            doRefresh()
        }

        val header = MyRefreshLottieHeader(requireContext())
        // Clears any refresh still in progress before the custom header is installed.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.finishRefresh()
        }
        mRefreshLayout.setRefreshHeader(header)

        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = mAdapter

        // Simple mode takes load-more from the refresh layout; otherwise it comes from the
        // adapter's own load-more, bound to mRecyclerView.
        mAdapter.setEnableLoadMore(true)
        if (mIsSimpleMode) {
            mRefreshLayout.setOnLoadMoreListener {
                AppLogger.log("AuditApiItemFragment=>setOnLoadMoreListener")
                doLoadMore()
            }
        } else {
            mAdapter.setOnLoadMoreListener({
                AppLogger.log("AuditApiItemFragment=>setOnLoadMoreListener")
                doLoadMore()
            }, mRecyclerView)
        }
    }

    private fun doRefresh() {
        AppLogger.log("AuditApiItemFragment=>doRefresh")
        runCatching {
            lifecycleScope.launch(Dispatchers.Main) {
                index = 0
                // A fragment whose position is past the end of mApiChannels requests nothing; with
                // 3 channels, position 3 fetches no page.
                if (mApiChannels.size > mChannelIndex) {
                    // channel_code is a string parsed to an Int; index++ passes the current page
                    // and then advances the counter.
                    mViewModel.fetchApiData(mApiChannels[mChannelIndex].channel_code.toInt(), index++)
                }
            }
        }
    }

    private fun doLoadMore() {
        AppLogger.log("AuditApiItemFragment=>doLoadMore")
        runCatching {
            if (mIsSimpleMode) {
                // In simple mode loading more is handed over to the host through an event
                lifecycleScope.launch(Dispatchers.Main) {
                    AppLogger.e("AuditApiItemFragment=>index>0 && mIsSimpleMode")
                    // Stops both indicators and marks the adapter's list as ended, since no page
                    // is fetched here.
                    mRefreshLayout.finishRefresh(true)
                    mAdapter.loadMoreEnd()
                    mRefreshLayout.finishLoadMore()
                    EventBus.getDefault().post(SimpleModeLoadMoreEvent())
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    if (mApiChannels.size > mChannelIndex) {
                        AppLogger.e("AuditApiItemFragment=>mApiChannels.size > mChannelIndex")
                        // Unlike doRefresh, index is not reset, so successive calls request
                        // consecutive pages.
                        mViewModel.fetchApiData(mApiChannels[mChannelIndex].channel_code.toInt(), index++)
                    }
                }
            }
        }
    }

    private fun initEvent() {
        // Appends a further page to the list
        mViewModel.getSecondaryAds().observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                mData.addAll(it)
                mRefreshLayout.finishRefresh(true)
                // An empty page is the end of the channel's data.
                if (it.isEmpty()) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                // Redraws the whole list after mData changed.
                mAdapter.notifyDataSetChanged()
            }
        }
        // Replaces the list contents with a freshly loaded page
        mViewModel.getPrimaryAds().observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                mData.clear()
                mData.addAll(it)
                mRefreshLayout.finishRefresh(true)
                mAdapter.loadMoreComplete()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initData() {
        // First load goes through doLoadMore: outside simple mode it fetches page 0 because index
        // starts at 0; in simple mode it only posts the event.
        lifecycleScope.launch {
            AppLogger.log("AuditApiItemFragment=>initData")
            doLoadMore()
        }
    }

    private fun initVM() {
        val application = requireActivity().application
        // Scoped to this fragment, so each channel fragment gets its own ApiAuditVm.
        mViewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))
            .get(ApiAuditVm::class.java)
    }

    companion object {
        val ARG_SECTION_NUMBER: String = "section_number"
        val ARG_IS_SIMPLE_MODE: String = "isSimpleMode"
        /**
         * Shared by every instance: each newInstance call overwrites it, so all fragments index
         * into the list most recently passed in.
         */
        var mApiChannels: List<Config.Data> = mutableListOf()
        var mChanneIndex: List<String>? = null
        var mChannels: List<Config.Data>? = null

        @JvmStatic
        fun newInstance(sectionNumber: Int, channels: List<Config.Data>, isSimpleMode: Boolean): Fragment {
            mApiChannels = channels
            val fragment = AuditApiItemFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_SECTION_NUMBER, sectionNumber)
            bundle.putBoolean(ARG_IS_SIMPLE_MODE, isSimpleMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
