/*
 * Shows a screen that requests Baidu content-feed items through NativeCPUManager for a channel
 * picked in a spinner, then converts them, uploads them and lists them. The load button calls
 * loadAd with the next page number. The SDK reports back through onAdLoaded, which hands the items
 * to showAdList. showAdList converts and uploads them via ApiCollectorVm on an IO coroutine, then
 * swaps them into the RecyclerView on the main thread. mLoadChannelId records the channel at
 * request time, so results stay tied to the channel that was asked for.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.business.vm.ApiCollectorVm
import com.drasabex.app.news.infostream.model.entity.SpinnerItem
import com.drasabex.app.news.infostream.model.net.AppViewModelFactory
import com.drasabex.app.news.infostream.ui.adapter.FavoriteListAdapter
import common.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import favorite.Favorite
import java.util.UUID

/**
 * Keeps the class name and members from being removed or renamed by code shrinking.
 */
@Keep
class ApiCollectorActivity : AppCompatActivity(), NativeCPUManager.CPUAdListener {
    private lateinit var mViewModel: ApiCollectorVm
    private lateinit var mCpuManager: NativeCPUManager

    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.rv) }
    /**
     * Starting channel, overwritten whenever the spinner reports a selection.
     */
    private var mChannelId: Int = 1088
    /** The channel the pending load asked for; its ads are converted and saved under it. */
    private var mLoadChannelId: Int = mChannelId
    /**
     * Post-incremented by the load button, so the first click asks for page 1 and the next for
     * page 2. It is not reset when the channel changes.
     */
    private var mPageIndex: Int = 1
    /**
     * Created once in initData and reused by every loadAd call.
     */
    private lateinit var builder: CPUAdRequest.Builder

    private val YOUR_APP_ID = "YOUR_BAIDU_APP_ID"
    private val mDefaultTextSize = 18
    var index: Int = 0
    /**
     * Passed to FavoriteListAdapter in initViews; showAdList changes its contents in place rather
     * than replacing the list.
     */
    protected val mData: MutableList<Favorite> = ArrayList()
    private val mDetailActivityHelper: DetailActivityHelper = AppConfigHolder.getDetailActivityHelper()
    lateinit var mAdapter: FavoriteListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("ApiCollectorActivity=>onCreate${System.currentTimeMillis()}")
        setContentView(R.layout.activity_api_collector)

        // Order matters: the button listener is attached last, so loadAd cannot run before
        // mCpuManager, builder and mViewModel are set. Reading a lateinit property early would
        // throw.
        initViews()
        initData()
        initVM()
        initListener()
    }

    private fun initData() {
        // Passing this activity as the listener routes SDK results to onAdLoaded and onAdError
        // below.
        mCpuManager = NativeCPUManager(this, YOUR_APP_ID, this)
        //选填
        builder = CPUAdRequest.Builder()
    }

    private fun initListener() {
        findViewById<Button>(R.id.btn_load).setOnClickListener {
            loadAd(mPageIndex++)
        }
        findViewById<Button>(R.id.btn_show).setOnClickListener {

        }
    }

    private fun initSpinner() {
        val spinner = findViewById<View>(R.id.channel) as Spinner
        // 设置下拉框的监听器
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The cast assumes every adapter item is a SpinnerItem. Only mChannelId changes,
                // so a load already in flight keeps its recorded channel.
                val selectedValue = parent.getItemAtPosition(position) as SpinnerItem
                mChannelId = selectedValue.id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 当没有任何选项被选择时的回调方法
            }
        }
        val spinnerItems = mutableListOf(
            SpinnerItem("精选",1081),
            SpinnerItem("推荐",1022),
            SpinnerItem("健康",1043),
            SpinnerItem("生活",1035),
            SpinnerItem("体育",1002),
            SpinnerItem("小品",1062),
            SpinnerItem("影视",1060),
            SpinnerItem("搞笑",1059),
            SpinnerItem("娱乐",1061),
            SpinnerItem("美女",1034),
            SpinnerItem("视频",1057),
            SpinnerItem("广场舞",1088),
            SpinnerItem("音乐",1058),
            SpinnerItem("生活-视频",1066),
            SpinnerItem("影视-视频",1060))
        // 创建ArrayAdapter适配器
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            spinnerItems
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    private fun initVM() {
        mViewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(application))[ApiCollectorVm::class.java]
    }

    private fun initViews() {
        initSpinner()
        mAdapter = FavoriteListAdapter(this, mDetailActivityHelper, mData)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        // Disables load-more, so new pages arrive only through the load button.
        mAdapter.setEnableLoadMore(false)
    }

    private fun showAdList(cpuAdList: List<IBasicCPUData>) {
        // Copied before the coroutine starts, so a later loadAd that changes mLoadChannelId cannot
        // relabel this batch.
        val channelId = mLoadChannelId
        // Runs off the main thread; lifecycleScope cancels the work if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val bdAdBeans = mViewModel.convertToAds(channelId, cpuAdList)
            val favorites = bdAdBeans.map { it.toFavorite() }
            // The list is shown only after uploadApiData returns.
            mViewModel.uploadApiData(channelId,bdAdBeans)
            withContext(Dispatchers.Main) {
                // Each load replaces the shown items instead of appending, so the screen holds
                // only the latest page.
                mData.clear()
                mData.addAll(favorites)
                mAdapter.loadMoreComplete()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    fun loadAd(pageIndex: Int) {
        builder.setDownloadAppConfirmPolicy(
            1
        )
        when (mDefaultTextSize) {
            13 -> {
                builder.setLpFontSize(CpuLpFontSize.SMALL)
            }
            18 -> {
                builder.setLpFontSize(CpuLpFontSize.REGULAR)
            }
            23 -> {
                builder.setLpFontSize(CpuLpFontSize.LARGE)
            }
        }
        // Set after the when block, so this call decides the final font size.
        builder.setLpFontSize(CpuLpFontSize.REGULAR)
        builder.setLpDarkMode(false)
        val instance = AppConfig.getInstance()
        // A persisted per-install user id. When it is null or empty, one is made from a UUID with
        // hyphens removed, keeping 16 characters. For example, 123e4567-e89b-12d3-… becomes
        // 123e4567e89b12d3.
        var outId = instance.getString("outerId")
        if (TextUtils.isEmpty(outId)) {
            val randomUUID = UUID.randomUUID().toString()
            outId = randomUUID.replace("-", "").substring(0, 16)
            instance.putString(
                "outerId", outId
            )
        }
        builder.setCustomUserId(outId)
        // A city is set only when the requested channel is 1080.
        if (mChannelId == 1080) {
            builder.setCityIfLocalChannel("北京市")
        }
        builder.setSubChannelId("86784")
        builder.addExtra("locknews", "1")
        mCpuManager.setRequestParameter(
            builder.build()
        )
        // Each request times out after 5000 ms and asks for 20 items per page.
        mCpuManager.setRequestTimeoutMillis(5000)
        mCpuManager.setPageSize(20)

        ToastUtil.show("Start loadAd! mChannelId = $mChannelId")
        // Records the channel just before the request, so the results can be saved under it.
        mLoadChannelId = mChannelId
        mCpuManager.loadAd(pageIndex, mChannelId, false)
    }

    override fun onAdLoaded(cpuAdList: List<IBasicCPUData>?) {
        // A null list is ignored. The catch only covers starting showAdList; failures inside its
        // coroutine happen later and fall outside this block.
        runCatching {
            cpuAdList?.let { showAdList(it) }
        }.getOrElse { it.printStackTrace() }
    }

    /**
     * Errors are only logged; the shown list stays as it was.
     */
    override fun onAdError(message: String?, code: Int) {
        AppLogger.error("$message $code")
    }

    /**
     * This and the following callbacks are required by CPUAdListener but do nothing here.
     */
    override fun onDisLikeAdClick(position: Int, reason: String?) {
    }

    override fun onExitLp() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun onLpCustomEventCallBack(params: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
    }
}
