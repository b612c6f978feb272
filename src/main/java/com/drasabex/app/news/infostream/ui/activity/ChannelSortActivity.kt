/*
 * Shows a grid of ten placeholder labels, Channel 0 through Channel 9, built by initData and
 * handed to a ChannelGridAdapter by initView.
 */
package com.drasabex.app.news.infostream.ui.activity

import adapter.ChannelGridAdapter
import android.os.Bundle
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import com.drasabex.app.news.infostream.R

class ChannelSortActivity : AppCompatActivity() {
    private lateinit var gridView: GridView
    private var items: MutableList<String> = mutableListOf()

    private fun initData() {
        // 初始化数据
        items = mutableListOf()
        for (i in 0 until 10) {
            items.add("Channel $i")
        }
    }
    private fun initView() {
        // 初始化视图
        gridView = findViewById(R.id.drag_grid_view)
        val adapter = ChannelGridAdapter(this, items)
        gridView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_sort)
        // initData must run first because initView passes the current items list to the adapter.
        initData()
        initView()
    }
}
