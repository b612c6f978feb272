/*
 * Shows one channel's feed in a RecyclerView and requests pages from a NativeCPUManager whose
 * results go to TypeAdCallback; TypeRefreshListener handles pull-to-refresh and load-more.
 * EventBus message 1557 takes express ads from HomeActivityDzKb's shared Baidu and TT pools and
 * inserts them into items and the adapter after every adInterval content entries, then asks the
 * loaders to refill any pool below preloadCount. Message 1554 rebuilds the list with a new manager
 * and reloads page 1 when isLoaded is set. A DetailPageTracker follows pause and resume, and a
 * return after more than three minutes reloads page 1.
 */
package com.drasabex.app.news.big.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.big.databinding.ActivityMainBinding
import com.drasabex.app.news.big.ui.adapter.Adapter
import com.drasabex.app.news.big.ui.base.DzKbBaseFragment
import com.drasabex.app.news.big.ui.bean.DzKbMessageWrap
import com.drasabex.app.news.big.ui.bean.DzKbTTAdData
import com.drasabex.app.news.big.util.ActivityTracker
import com.drasabex.app.news.big.util.AdHelper
import com.drasabex.app.news.big.util.BaiduFeedAdLoader
import com.drasabex.app.news.big.util.DetailPageTracker
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.big.util.TtFeedAdLoader
import com.drasabex.app.news.big.weight.RecycleScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TypeFragmentDzKb : DzKbBaseFragment<ActivityMainBinding?>() {
    /**
     * Feed entries in display order; event 1557 inserts ads here and into adapter.dataList at the
     * same indices, so both keep matching positions.
     */
    val items = ArrayList<IBasicCPUData>()
    var page = 1
    var adapter: Adapter? = null
    var isFirstLoad = true
    var channel = 1022
    var cpuManager: NativeCPUManager? = null

    override fun initViews() {
        // With arguments, the channel comes from "channel"; without them it stays 1022.
        if (getArguments() != null) {
            val args = arguments
            channel = args?.getInt("channel") ?: 1022
        }

        tracker = DetailPageTracker(requireActivity())
        // setupRecycler must run before loadPage, because it creates the cpuManager that loadPage
        // dereferences with !!.
        setupRecycler()

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding!!.emptyView.setOnClickListener(TypeClickListener(this, 0))
        loadPage()
    }

    fun loadPage() {
        // Requests the current page for the channel on the IO dispatcher; throws if cpuManager has
        // not been created yet.
        lifecycleScope.launch(Dispatchers.IO) { cpuManager!!.loadAd(page, channel, true) }
    }

    fun setupRecycler() {
        adapter = Adapter()
        val manager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        manager.setSmoothScrollbarEnabled(true)
        manager.setItemPrefetchEnabled(true)
        // 设置默认预取数量
        manager.initialPrefetchItemCount = 8
        val listener = RecycleScrollListener(requireActivity())
        // 1 = at the top hides the button, -1 = at the bottom leaves it as it is
        listener.scrollCallback = { if (it != -1) binding!!.topButton.visibility = if (it == 1) View.GONE else View.VISIBLE }
        // through the refresh layout, which loads no page twice while one is loading
        listener.loadMoreCallback = { binding!!.refreshLayout.autoLoadMore() }
        listener.idleCallback = {}
        val pool = RecyclerView.RecycledViewPool()

        // A fixed size, a cache of 5 off-screen views and a prefetch of 8 items tune scrolling;
        // each setup makes a new view pool, so a rebuild drops the recycled views from before.
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setItemViewCacheSize(5)
        binding!!.recyclerView.setLayoutManager(manager)
        binding!!.recyclerView.setAdapter(adapter)
        // a rebuild (event 1554) replaces the listener of the earlier setup
        binding!!.recyclerView.clearOnScrollListeners()
        binding!!.recyclerView.addOnScrollListener(listener)
        binding!!.recyclerView.setRecycledViewPool(pool)
        binding!!.topButton.setOnClickListener(TypeClickListener(this, 1))

        //setting up refresh layout
        binding!!.refreshLayout.setOnRefreshListener(TypeRefreshListener(this))
        // Refresh and load-more each get their own TypeRefreshListener instance for this fragment.
        binding!!.refreshLayout.setOnLoadMoreListener(TypeRefreshListener(this))

        //setting the cpu ad
        if (cpuManager == null) {
            val appId: String? =
                AppConfig.instance!!.getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID")
            cpuManager = NativeCPUManager(requireActivity(), appId, TypeAdCallback(this))
            AdHelper.configureCpuAd(cpuManager!!)
        }
    }

    companion object {
        /**
         * Returns the fragment's binding and throws when it is null.
         */
        @JvmStatic
        fun requireBinding(fragment: TypeFragmentDzKb): ActivityMainBinding {
            return fragment.binding!!
        }
    }

    var hasPendingAd = false

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: DzKbMessageWrap) {
        if (message.message == 1557) {
            HomeActivityDzKb.isLoadingAds = false
            val fixIndex = ArrayList<Int>()
            var adCount = 0
            // Planning example: five content entries and adInterval 2 give positions 2 and 4.
            // Counting restarts after an existing "ad" or "TTAd" entry, and no position is planned
            // where the next entry is already an ad. adInterval 0 plans nothing, since the count
            // reaches 1 before it is compared.
            var i = 0
            for (basicCPUData in items) {
                if (basicCPUData.type.equals("ad")
                    || basicCPUData.type.equals("TTAd")
                ) {
                    adCount = 0
                    i++
                    continue
                }
                adCount++
                if (adCount == adInterval) {
                    // 当插入项位于列表最后一项时，跳过后续广告 type 检查，直接添加位置
                    if (i < items.size - 1) {
                        if (!items[i + 1].getType().equals("ad")
                            && !items[i + 1].getType().equals("TTAd")
                        ) {
                            fixIndex.add(i + 1) // 添加此项位置
                        }
                    } else {
                        // 插入项位于列表最后一项时直接添加
                        fixIndex.add(i + 1)
                    }
                    adCount = 0
                }
                i++
            }

            // each planned position is shifted by the number of entries handled before it
            var index = 0
            // Continuing the example, the ad for position 2 goes to index 2 and the ad for
            // position 4 to index 4 + 1 = 5, giving c c A c c A c. Baidu ads are used before TT
            // ads, each taken from the head of its pool and removed after insertion; when both
            // pools are empty, the position gets nothing.
            for (i in fixIndex) {
                if (HomeActivityDzKb.bdExpressAds.size > 0) {
                    val cpuAdData: DzKbTTAdData = DzKbTTAdData()
                    cpuAdData.setMBdNativeExpressAd(HomeActivityDzKb.bdExpressAds.get(0))
                    items.add(i + index, cpuAdData)
                    if (adapter != null) {
                        adapter!!.dataList.add(i + index, cpuAdData)
                        adapter!!.notifyItemInserted(i + index)
                    }
                    HomeActivityDzKb.bdExpressAds.removeAt(0)
                } else if (HomeActivityDzKb.ttExpressAds.size > 0) {
                    val ttAdData = DzKbTTAdData()
                    ttAdData.setMTtNativeExpressAd(HomeActivityDzKb.ttExpressAds.get(0))
                    items.add(i + index, ttAdData)
                    if (adapter != null) {
                        adapter!!.dataList.add(i + index, ttAdData)
                        adapter!!.notifyItemInserted(i + index)
                    }
                    HomeActivityDzKb.ttExpressAds.removeAt(0)
                }
                index++
            }
            // After this round, any pool below preloadCount is refilled; the TT loader gets the
            // activity from ActivityTracker rather than from this fragment.
            if (HomeActivityDzKb.bdExpressAds.size < HomeActivityDzKb.preloadCount) {
                BaiduFeedAdLoader().loadAd(requireActivity())
            }
            if (HomeActivityDzKb.ttExpressAds.size < HomeActivityDzKb.preloadCount) {
                TtFeedAdLoader().init(ActivityTracker.getInstance().currentActivity)
            }
        } else if (message.message == 1554) {
            // Nulling cpuManager makes setupRecycler build a new manager and adapter. The reload
            // runs only when isLoaded is true; it shows the loading view and runs on the main
            // thread with page reset to 1.
            cpuManager = null
            setupRecycler()
            if (isLoaded) {
                binding!!.loadingView.setVisibility(View.VISIBLE)
                binding!!.emptyView.setVisibility(View.GONE)
                lifecycleScope.launch { page = 1; cpuManager!!.loadAd(page, channel, true) }
            }
        }
    }

    /**
     * Fragment Life cycle
     * Fragment 生命週期
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters on destroy, pairing with the guarded registration in initViews.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var lastEventTime: Long = 0
    var isLoaded = false
    var lastPauseTime: Long = 0
    var adInterval = 0

    /**
     * Read once at construction with default 2, so AppConfig.instance must exist before the
     * fragment is created; the value is the number of content entries between inserted ads.
     */
    init {
        adInterval = AppConfig.instance!!.getInt("KEY_AD_CONTENT_LIST", 2)
    }

    override fun onPause() {
        super.onPause()
        lastPauseTime = System.currentTimeMillis()
        if (tracker != null) tracker!!.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        if (tracker != null) tracker!!.startTracking()

        // 3 * 60 * 1000 = 180000 ms; lastPauseTime 0 means there has been no pause yet, so the
        // first resume never reloads, while a return after a longer pause restarts at page 1.
        if (lastPauseTime != 0L && System.currentTimeMillis() - lastPauseTime > 3 * 60 * 1000) {
            page = 1
            binding!!.emptyView.setVisibility(View.GONE)
            binding!!.loadingView.setVisibility(View.VISIBLE)
            loadPage()
        }
    }

    public override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater, group)
    }

    var tracker: DetailPageTracker? = null
}
