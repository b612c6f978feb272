/*
 * Shows every saved favorite in a list under a white title bar, with an empty-state view when
 * there are none. The rows are read once in onCreate, so changes made elsewhere appear only after
 * the screen is created again.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.InfoStreamApp
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.ui.adapter.FavoriteListAdapter
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail
import com.gyf.immersionbar.ImmersionBar

/**
 * 我的收藏：列出 favorite.db 里保存的新闻
 */
class FavoriteActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        // The placeholder view gives the title bar room under the status bar, and dark icons keep
        // the bar readable on white.
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.view_placeholder))
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        val titleBar = findViewById<TitleBarWhiteDetail>(R.id.titleBar)
        titleBar.setTitle("我的收藏")
        titleBar.hideSettingView()
        titleBar.onBackInvoke = { onBackPressed() }

        // A missing session gives an empty list; loadAll reads all rows on the calling thread.
        val favorites = (application as InfoStreamApp).session?.favoriteDao?.loadAll().orEmpty()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_favorite)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = FavoriteListAdapter(this, AppConfigHolder.AppConfig.detailActivityHelper(), favorites)
        findViewById<View>(R.id.tv_empty).visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
    }
}
