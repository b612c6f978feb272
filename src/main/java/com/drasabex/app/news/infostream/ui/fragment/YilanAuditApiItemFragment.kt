/*
 * Shows one channel's video feed as a growing list, with pull-to-refresh and load-more.
 * newInstance stores the channel list in the companion object, so every instance shares it, and
 * passes the channel position and simple-mode flag as arguments. onCreateView sets things up in a
 * fixed order: view model, observer, views, then the first load. Each fetch calls the view model
 * with the channel's value, and the result comes back through the LiveData observer, which appends
 * to mData and updates the adapter. In simple mode, load-more does not fetch; it posts a
 * SimpleModeLoadMoreEvent on EventBus instead.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.annotation.SuppressLint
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
import com.drasabex.app.news.infostream.model.entity.YilanFeedChannelItem
import com.drasabex.app.news.infostream.model.entity.YlFeedResult
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.adapter.YilanFeedListAdapter
import com.drasabex.app.news.infostream.ui.view.MyRefreshLottieHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
class YilanAuditApiItemFragment : Fragment() {


    lateinit var mAdapter: YilanFeedListAdapter

    private var mChannelIndex: Int = 0
    private var index: Int = 0
    private var mRetryCount: Int = 0
    private var mIsSimpleMode = false

    private val mDetailActivityHelper: DetailActivityHelper = AppConfigHolder.getDetailActivityHelper()

    companion object {
        // Shared by all instances and overwritten by each newInstance call; a fragment reads entry
        // mChannelIndex, and an index past the end means no fetch is made.
        var mApiChannels: MutableList<YilanFeedChannelItem> = ArrayList()

        /**
         * The fragment argument representing the section number for a fragment.
         */
        val ARG_SECTION_NUMBER = "section_number"
        val ARG_IS_SIMPLE_MODE = "isSimpleMode"


        var mChannels: MutableList<Config.Data>? = null

        var mChanneIndex: MutableList<String>? = null


        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(
            index: Int,
            channels: MutableList<YilanFeedChannelItem>,
            isSimpleMode: Boolean
        ): Fragment {
            mApiChannels = channels
            val fragment = YilanAuditApiItemFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, index)
            args.putBoolean(ARG_IS_SIMPLE_MODE, isSimpleMode)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mViewModel: ApiAuditVm

    private lateinit var binding: FragmentFavoriteBinding


    /**
     * Read from the current binding, so it must not be read before onCreateView assigns binding.
     */
    private val mRecyclerView get() = binding.rv

    internal val mRefreshLayout get() = binding.refreshLayout
    /**
     * Handed to the adapter when it is created and only ever changed in place, so each change must
     * be followed by a notify call on mAdapter.
     */
    internal val mData: MutableList<YlFeedResult> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key reads as 0 or false, so the default is the first channel in normal
            // mode.
            mChannelIndex = arguments?.getInt(ARG_SECTION_NUMBER) ?: 0
            mIsSimpleMode = arguments?.getBoolean(ARG_IS_SIMPLE_MODE) ?: false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFavoriteBinding.inflate(layoutInflater)
        // initVM must come first because initEvent and the load calls use the lateinit mViewModel;
        // initView must come before initData because doLoadMore uses mAdapter.
        initVM()
        initEvent()
        initView()
        initData()
        return binding.root
    }


    private fun initVM() {
        mViewModel = ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(requireActivity().application)
        )[ApiAuditVm::class.java]
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initEvent() {
        mViewModel.getYilanFeedLiveData().observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Results are appended, not replaced. doRefresh clears mData before fetching so
                // that a refresh starts from an empty list.
                // The feed answers the same videos again once the channel has no more: that ends loading.
                val ended = mData.containsAll(it)
                // Example: with A, B and C in mData, a response of D and E is appended; a response
                // of B and C adds nothing and ends loading. An empty response also counts as
                // contained, so it ends loading too.
                if (!ended) mData.addAll(it)
                mRefreshLayout.finishRefresh(true)
                if (ended) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                mAdapter.notifyDataSetChanged()
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        mAdapter = YilanFeedListAdapter(requireContext(), mDetailActivityHelper, mData)
        mRefreshLayout.setOnRefreshListener { doRefresh() }

        val refreshHeader = MyRefreshLottieHeader(requireContext())

        // A refresh still running on this layout is stopped before the new header is set.
        if (mRefreshLayout.isRefreshing){
            mRefreshLayout.finishRefresh()
        }

        mRefreshLayout.setRefreshHeader(refreshHeader)

        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = mAdapter


        mAdapter.setEnableLoadMore(true)

        // In simple mode, more items are requested through the refresh layout's own load-more;
        // otherwise the adapter's load-more, bound to mRecyclerView, does it.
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

    /**
     * Clears the list first so the next observer result becomes the whole list, then asks for the
     * same channel again.
     */
    private fun doRefresh() {
        AppLogger.log("AuditApiItemFragment=>doRefresh")
        runCatching {
            lifecycleScope.launch(Dispatchers.Main) {
                mData.clear()
                mAdapter.notifyDataSetChanged()
                if (mApiChannels.size > mChannelIndex) mViewModel.fetchYilanFeedData(mApiChannels[mChannelIndex].value)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun doLoadMore() {
        AppLogger.log("AuditApiItemFragment=>doLoadMore")
        runCatching {
            if (mIsSimpleMode) {
                lifecycleScope.launch(Dispatchers.Main) {
                    AppLogger.e("AuditApiItemFragment=>index>0 && mIsSimpleMode")
                    mRefreshLayout.finishRefresh(true)
                    mAdapter.loadMoreEnd()
                    mRefreshLayout.finishLoadMore()
                    EventBus.getDefault().post(SimpleModeLoadMoreEvent())
                }
            } else {
                // Only the request is started here; the result comes back on the main thread
                // through the observer set up in initEvent.
                lifecycleScope.launch(Dispatchers.IO) {
                    if (mApiChannels.size > mChannelIndex) {
                        AppLogger.e("AuditApiItemFragment=>mApiChannels.size > mChannelIndex")
                        mViewModel.fetchYilanFeedData(mApiChannels[mChannelIndex].value)
                    }
                }
            }
        }
    }

    private fun initData() {
        lifecycleScope.launch {
            AppLogger.log("AuditApiItemFragment=>initData")
            doLoadMore()
        }
    }
}
