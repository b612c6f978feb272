/*
 * Lets the user drag channels in a three-column grid into a new order and saves that order. The
 * activity and the adapter share one list object, so drags that the adapter applies to it are
 * visible to the activity without copying. On "done", the activity compares that live list with a
 * freshly loaded ConfigHelper channel list. If the order differs, it saves the order in a
 * coroutine and shows a restart prompt; otherwise it simply closes. initData must run before
 * initView so the adapter starts with the loaded channels.
 */
package com.drasabex.app.news.infostream.ui.view.sort

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.ConfigHelper
import com.drasabex.app.news.infostream.model.entity.Config
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail
import com.drasabex.app.news.infostream.util.FontSettingUtil
import com.drasabex.app.news.big.ui.mine.channel.sort.MyItemTouchCallBack
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import com.drasabex.app.news.infostream.app.config.AppLogger
class ChannelActivity : AppCompatActivity() {

    /**
     * This same list instance is handed to MyAdapter, whose onMove swaps entries in place, so it
     * always holds the current on-screen order.
     */
    private var channels: MutableList<Config.Data> = ArrayList()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MyAdapter
    private lateinit var titleBar: TitleBarWhiteDetail

    private fun initData() {
        val finalChannels = ConfigHelper().finalChannels
        channels.addAll(finalChannels)
    }

    private fun initView() {
        recyclerView = findViewById<View>(R.id.rl_view) as RecyclerView
        val sortFinishedView = findViewById<TextView>(R.id.tv_sort_finished)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = MyAdapter(this, channels)
        recyclerView.adapter = adapter
        // The touch callback is given the adapter, which implements ItemTouchAdapter; the
        // adapter's onMove reorders the shared list.
        val callback = MyItemTouchCallBack(adapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(recyclerView)
        sortFinishedView.setOnClickListener {
            // A new ConfigHelper read gives the stored order, which the in-memory list is compared
            // against.
            val localChannelList = ConfigHelper().finalChannels
            // 顺序没有变化时直接关闭
            if (isSameChannels(localChannelList, channels)) {
                finish()
                return@setOnClickListener
            }

            saveSortedChannel()
            FontSettingUtil.showRebootDialog(this, "频道调整后需要重启", null)
        }

        val placeholderView = findViewById<View>(R.id.view_placeholder)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(placeholderView)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        titleBar=findViewById(R.id.titleBar)
        titleBar.setTitle("频道管理")
        titleBar.hideSettingView()
        titleBar.onBackInvoke={
            this.onBackPressed()
        }
    }

    /**
     * Compares channel_code position by position and returns false if any index differs. For
     * example, stored [a,b,c] against dragged [b,a,c] differs at index 0, so it returns false.
     */
    private fun isSameChannels(localChannelList: ArrayList<Config.Data>, channels: MutableList<Config.Data>): Boolean {
        var result = true
        localChannelList.forEachIndexed { index, data ->
            if (data.channel_code != channels[index].channel_code) {
                result = false
            }
        }
        return result
    }

    private fun saveSortedChannel() {
        // Saving runs in lifecycleScope, so it is cancelled if the activity is destroyed first;
        // the restart dialog is shown without waiting for it.
        lifecycleScope.launch {
            val sortedChannelList = adapter.getChannels()
            AppLogger.e("排序后的列表 = $sortedChannelList")
            ConfigHelper().apply {
                saveSortedChannelListToSp(sortedChannelList)
                // runCatching keeps a failure while logging the analytics event from escaping the
                // coroutine after the order has already been saved.
                runCatching {
                    //友盟埋点-----调整channels顺序统计
                    MobclickAgent.onEvent(this@ChannelActivity, "channels_reorder_success")
                }
            }

        }
    }

    /**
     * On every call, replaces the resource configuration with Configuration defaults, for example
     * a font scale of 1, so the system font size and other settings do not change this screen.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel)
        initData()
        initView()
    }

}
