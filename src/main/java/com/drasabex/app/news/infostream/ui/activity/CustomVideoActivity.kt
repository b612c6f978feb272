/*
 * Plays one video at the top of a scrolling list and shows related videos mixed with native ads
 * below it. onCreate runs the setup in order. parseIntent sets currentItem from a serialized extra
 * or from deep-link query parameters, then fetchVideoUrl looks up the play URL on the IO
 * dispatcher and starts the header player on the main thread. initData loads one bottom ad into
 * the header and the first batch of related videos. Scrolling to the end repeats the same request,
 * and videos already in wrapList are dropped. Tapping a video row opens a new instance of this
 * activity and finishes the current one, while the player's pause, resume and release follow the
 * activity lifecycle.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import repository.NewsRepository
import cn.jzvd.Jzvd
import com.baidu.mobads.sdk.api.ExpressResponse
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.InfoStreamApp
import com.drasabex.app.news.infostream.business.helper.FontSizeHelper
import com.drasabex.app.news.infostream.databinding.ActivityAgvideoBinding
import com.drasabex.app.news.infostream.databinding.LayoutCustomFeedHeaderBinding
import com.drasabex.app.news.infostream.model.entity.YilanNewsItem
import com.drasabex.app.news.infostream.model.entity.YilanNewsItemWrap
import com.drasabex.app.news.infostream.model.loader.BottomAdLoader
import com.drasabex.app.news.infostream.model.loader.NativeAdLoader
import com.drasabex.app.news.infostream.model.net.ApiClient
import com.drasabex.app.news.infostream.ui.adapter.PushDetailFeedListAdapter
import com.drasabex.app.news.infostream.ui.brvah.base.BaseQuickAdapter
import com.drasabex.app.news.infostream.ui.view.video.AGVideo
import com.drasabex.app.news.infostream.util.ViewUtil
import config.BottomAdConfig
import config.NativeAdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drasabex.app.news.infostream.app.config.AppLogger
import xyz.doikki.videocontroller.StandardVideoController

/**
 * Registers itself as the header player's listener in initView, and onClose is the only callback
 * that does anything.
 */
class CustomVideoActivity : AppCompatActivity(), AGVideo.AGVideoListener {

    private lateinit var binding: ActivityAgvideoBinding
    /**
     * Inflated on its own rather than as part of the content view, because setupRecyclerView adds
     * its root as the list header, so the player, title and bottom ad scroll with the list.
     */
    private lateinit var titleBinding: LayoutCustomFeedHeaderBinding
    private var adapter: PushDetailFeedListAdapter? = null

    /**
     * Set once in parseIntent, and its video_id drives both the play-URL lookup and the
     * related-list request.
     */
    private var currentItem: YilanNewsItem? = null
    /**
     * false means the title is collapsed to one line, and onTitleToggle flips it on each tap.
     */
    private var expanded = false

    // 使用懒加载 RecyclerView 引用
    private val mRecyclerView: RecyclerView by lazy { binding.rv }

    // 列表数据源
    private val wrapList = mutableListOf<YilanNewsItemWrap>()

    // 仓库类
    private val repository: NewsRepository = ApiClient.getApiService()

    // 将 NativeAdLoader 扩展为懒加载属性
    private val nativeAdLoader: NativeAdLoader by lazy {
        // The first access happens inside the IO coroutine of doGetNewsList, and Kotlin's default
        // lazy is synchronized, so only one loader is built.
        NativeAdLoader(this, NativeAdConfig.getInstance())
    }

    // 将 BottomAdLoader 扩展为懒加载属性
    private val bottomAdLoader: BottomAdLoader by lazy {
        // The first access happens in doGetVideoBottomAd's IO coroutine.
        BottomAdLoader(this, BottomAdConfig.getInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1. 隐藏 标题栏
        supportActionBar?.hide()
        // 2. 绑定 ViewBinding
        binding = ActivityAgvideoBinding.inflate(layoutInflater)
        // Inflated without a parent, so it is not attached until addHeaderView in
        // setupRecyclerView.
        titleBinding = LayoutCustomFeedHeaderBinding.inflate(layoutInflater)
        // The order below matters: initView reads currentItem's title, so parseIntent must run
        // first, and setupRecyclerView must create the adapter before initData starts requests
        // whose results call adapter methods.
        setContentView(binding.root)
        // 3. 状态栏沉浸
        initStateBar()
        // 4. 解析 Intent，准备播放地址与标题
        parseIntent()
        // 5. 视图初始化
        initView()
        // 6. 列表初始化
        setupRecyclerView()
        // 7. 数据初始化
        initData()
    }

    /** 播放器回调 **/
    override fun onPlayStarted() {
    }

    override fun onPlayPaused() {
    }

    override fun onPlayResumed() {
    }

    override fun onPlayCompleted() {
    }

    override fun onClose() {
        // The player's close action leaves the screen entirely.
        finish()
    }

    override fun onBackPressed() {
        // The player handles back first, for example to leave fullscreen, and the activity closes
        // only when the player reports it did not consume the press.
        if (!titleBinding.agPlayer.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        titleBinding.agPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the activity leaves the foreground and resumed in onResume.
        titleBinding.agPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        titleBinding.agPlayer.resume()
    }

    /** 加载列表数据 **/
    private fun doGetNewsList() {
        // This try only covers launching the coroutine, and failures inside it are handled by the
        // inner try or not at all.
        try {
            // Without a video_id, no request is made, neither on the first load nor on load-more.
            val videoId = currentItem?.video_id ?: return

            lifecycleScope.launch(Dispatchers.IO) {
                (application as InfoStreamApp).initAds()
                // 使用 async 并行执行两个请求
                AppLogger.info("combineLists = doLoadMore开始")
                // Both requests run at the same time, so the wait is the longer of the two rather
                // than their sum.
                val listDeferred = async { repository.getYilanNewsList(videoId) }
                val adDeferred = async { nativeAdLoader.loadNativeAds() }
                // 等待两个请求完成
                val newsResponse = listDeferred.await()
                val nativeAds = adDeferred.await()
                AppLogger.info("combineLists = 获取到数据 $newsResponse")
                // 将原生广告转换为统一包装类
                val adItems = nativeAds.map { ad ->
                    YilanNewsItemWrap(
                        nativeAd = ad
                    )
                }
                AppLogger.info("combineLists = 获取到广告 $nativeAds")
                // 处理新闻响应
                newsResponse?.let {
                    // Only code 0 is handled, and a null response or any other code leaves the
                    // list and the loading view unchanged.
                    if (it.code == 0) {
                        try {
                            // 将新闻数据转换为统一包装类
                            // The related list has no pages: only videos not listed yet are added.
                            val newsItems = it.result.filter { item ->
                                wrapList.none { w -> w.yilanNewsItem?.video_id == item.video_id }
                            }.map { item ->
                                YilanNewsItemWrap(
                                    yilanNewsItem = item
                                )
                            }

                            // 合并数据并更新UI
                            val combinedList = if (newsItems.isEmpty()) newsItems else combineLists(newsItems, adItems)
                            // 切换到主线程更新UI
                            AppLogger.info("combineLists = $combinedList")
                            // wrapList is changed only here on the main thread, just before
                            // notifyDataSetChanged, so the adapter never sees a half-updated list.
                            withContext(Dispatchers.Main) {
                                ViewUtil.hide(binding.loadingFlashView)
                                // A batch with no new videos reports loadMoreEnd and adds nothing,
                                // so its ads are dropped too. Otherwise loadMoreComplete lets the
                                // next load-more fire.
                                if (newsItems.isEmpty()) adapter?.loadMoreEnd() else adapter?.loadMoreComplete()
                                wrapList.addAll(combinedList)
                                adapter?.notifyDataSetChanged()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 加载底部广告
     */
    private fun doGetVideoBottomAd() {
        try {
            lifecycleScope.launch(Dispatchers.IO) {
                // The request runs on IO, and rendering and view changes happen on the main
                // thread.
                val bottomAds = bottomAdLoader.loadBottomAds()
                withContext(Dispatchers.Main) {
                    if (bottomAds.isNotEmpty()) {
                        try {
                            // Only one ad is shown, and any others are ignored.
                            val bottomAd = bottomAds[0] // 只显示第一条底部广告
                            bottomAd.render()
                            bottomAd.setAdDislikeListener(object : ExpressResponse.ExpressDislikeListener {
                                override fun onDislikeItemClick(reason: String?) {
                                    // Choosing a dislike reason removes every view from the
                                    // container, not only this ad.
                                    titleBinding.flVideoBottomAdContainer.removeAllViews()
                                }

                                override fun onDislikeWindowShow() {
                                }

                                override fun onDislikeWindowClose() {
                                }

                            })
                            // 获取广告视图
                            val view = bottomAd.expressAdView
                            // If the ad has no view after rendering, nothing is added.
                            view?.let {
                                addViewSafely(titleBinding.flVideoBottomAdContainer, it)
                            }
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error("error = ${e.message}")
        }
    }

    /**
     * Plays the first entry's uri. A null or empty result starts no playback, and errors are only
     * logged.
     */
    private fun fetchVideoUrl(videoId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val info = repository.getYilanNewVideoUrl(videoId)
                // 播放视频url
                if (info?.size ?: 0 > 0) {
                    val url = info!![0].uri
                    withContext(Dispatchers.Main) {
                        playVideo(url)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.error("error = ${e.message}")
            }
        }
    }

    /** 解析 Intent 并播放视频 **/
    private fun parseIntent() {
        try {
            // 1. url 传递参数
            val videoId = intent?.data?.getQueryParameter("video_id")
            val videoTitle = intent?.data?.getQueryParameter("title")

            // 2. 序列化传递参数
            intent?.getSerializableExtra("video_info")?.let { item ->
                currentItem = item as YilanNewsItem
            } ?: run {
                // With neither source present, this item has a null video_id and nothing is
                // fetched.
                currentItem = YilanNewsItem().apply {
                    this.video_id = videoId
                    this.title = videoTitle
                }
            }

            // 3. 获取视频地址
            currentItem?.video_id?.let {
                fetchVideoUrl(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger.error("error = ${e.message}")
        }
    }

    private fun setupRecyclerView() {
        // The adapter is given wrapList, which doGetNewsList appends to.
        adapter = PushDetailFeedListAdapter(this, wrapList)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        adapter?.addHeaderView(titleBinding.root)
        adapter?.setEnableLoadMore(true)
        // Load-more calls the same request as the first load with no page argument, so new rows
        // depend only on the video_id filter in doGetNewsList.
        adapter?.setOnLoadMoreListener({
            onLoadMore()
        }, mRecyclerView)
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter, view, position
            )
        }
    }

    // 滑动加载更多
    private fun onLoadMore() {
        doGetNewsList()
    }

    // 点击列表元素
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ad rows share this wrapper type with nativeAd set and yilanNewsItem null.
        val itemWrap = adapter.getItem(position) as YilanNewsItemWrap
        // An ad row has no video to open; its ad view handles its own taps.
        if (itemWrap.yilanNewsItem == null) return
        // 切换新页面播放选中的元素
        Jzvd.releaseAllVideos()
        startActivity(
            Intent(this, CustomVideoActivity::class.java)
                .putExtra("video_info", itemWrap.yilanNewsItem)
        )
        // Finishing means back from the new video does not return to this one, so the stack keeps
        // one instance per chain of taps.
        finish()
    }

    // 点击标题展开收起
    private fun onTitleToggle(view: View) {
        expanded = !expanded
        if (expanded) {
            // Expanded shows up to 10 lines, and collapsed shows 1.
            titleBinding.tvDetailTitle.maxLines = 10
            titleBinding.ivArrow.setImageResource(R.drawable.ic_custom_detail_top_arrow)
        } else {
            titleBinding.tvDetailTitle.maxLines = 1
            titleBinding.ivArrow.setImageResource(R.drawable.ic_custom_detail_bottom_arrow)
        }
    }

    /** 播放视频 **/
    private fun playVideo(url: String) {
        titleBinding.agPlayer.setUrl(url)
        // Each call builds a fresh controller, and it is attached before start.
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent("", false)
        titleBinding.agPlayer.setVideoController(controller)
        titleBinding.agPlayer.start()
        // The status bar style is applied again once playback starts.
        initStateBar()
    }

    /** 初始化数据 **/
    private fun initData() {
        // 加载底部广告
        doGetVideoBottomAd()
        // 加载视频列表
        doGetNewsList()
    }


    /** 沉浸式状态栏 **/
    private fun initStateBar() {
        // The placeholder view reserves the status-bar height, giving a white bar with dark icons.
        ImmersionBar.with(this)
            .titleBar(binding.viewPlaceholder)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    /** 初始化视图 **/
    private fun initView() {
        // 标题
        val titleBar = binding.titleBar
        titleBar.hideSettingView()
        titleBar.setTitle("")
        titleBar.onBackInvoke = {
            onBackPressed()
        }
        // 头部标题
        currentItem?.title?.let {
            titleBinding.tvDetailTitle.text = it
        }
        // 设置标题字体大小
        val helper = FontSizeHelper()
        // The title's text size comes from FontSizeHelper instead of the layout.
        titleBinding.tvDetailTitle.setTextSize(helper.getTextSize().toFloat())
        titleBinding.clDetailTitle.setOnClickListener { onTitleToggle(it) }
        titleBinding.agPlayer.listener = this
    }

    /**
     * 安全地将广告视图添加到容器中，处理各种异常情况
     * @param container 要添加广告的容器
     * @param adView 广告视图
     */
    private fun addViewSafely(container: android.view.ViewGroup, adView: android.view.View) {
        try {
            // The ad fills the container's width and wraps its height, and a failed add is printed
            // and leaves the container unchanged.
            container.addView(adView, android.widget.RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 合并新闻数据和广告数据
     * 规则：新闻与广告逐条交替排列
     */
    private fun combineLists(
        newsList: List<YilanNewsItemWrap>, 
        adList: List<YilanNewsItemWrap>
    ): List<YilanNewsItemWrap> {
        // Alternates one news item and one ad, then appends whatever remains of the longer list.
        // For example, news [N1,N2,N3] with ads [A1] gives N1,A1,N2,N3.
        val combinedList = mutableListOf<YilanNewsItemWrap>()
        // Looping to the larger size keeps every item from both lists, and the index checks skip
        // the shorter list once it runs out.
        val maxSize = maxOf(newsList.size, adList.size)

        for (i in 0 until maxSize) {
            // 添加一条新闻
            if (i < newsList.size) {
                combinedList.add(newsList[i])
            }

            // 插入一条广告
            if (i < adList.size) {
                combinedList.add(adList[i])
            }
        }
        return combinedList
    }
}
