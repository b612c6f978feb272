/*
 * Callbacks the detail screen hands to the Baidu content SDK and its WebView. All of them reach
 * the screen through requireBinding(), so they must fire only while its binding exists.
 * DetailCpuAdListener grows the related list and the page counter. The two WebView clients drive
 * the progress bar.
 */
package com.drasabex.app.news.big.ui.home

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import java.util.HashMap

/** Appends a loaded page of related items below the article and moves on to the next page. */
class DetailCpuAdListener(private val activity: NewTextDetailActivityDzKb) : NativeCPUManager.CPUAdListener {
    override fun onAdLoaded(list: List<IBasicCPUData>) {
        val adapter = activity.adapter ?: return
        // The start is taken before addAll. For example, 10 rows plus 5 loaded gives
        // notifyItemRangeInserted(10, 5), covering rows 10 to 14.
        val start = adapter.dataList.size
        adapter.dataList.addAll(list)
        adapter.notifyItemRangeInserted(start, list.size)
        // The page advances only on a nonempty answer, so an empty one leaves the same page to be
        // asked for next.
        if (list.isNotEmpty()) activity.page++
        activity.requireBinding().refreshLayout.finishLoadMore()
    }

    override fun onAdError(message: String, code: Int) {
        // Marks the load as failed; page is left unchanged.
        activity.requireBinding().refreshLayout.finishLoadMore(false)
    }

    override fun onDisLikeAdClick(position: Int, reason: String) {}
    override fun onExitLp() {}
    override fun onVideoDownloadSuccess() {}
    override fun onVideoDownloadFailed() {}
    override fun onLpCustomEventCallBack(params: HashMap<String, Any>, listener: NativeCPUManager.DataPostBackListener) {}
}

/** Keeps the article's links in the page and shows the progress bar while a page loads. */
class DetailWebViewClient(private val activity: NewTextDetailActivityDzKb) : WebViewClient() {
    /**
     * Runs for each navigation, so the bar reappears for every page loaded in the view.
     */
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        activity.requireBinding().progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        activity.requireBinding().progressBar.visibility = View.GONE
    }
}

/** Shows the page's load progress on the progress bar ([type] 1: the detail page's bar). */
class DetailWebChromeClient(private val activity: NewTextDetailActivityDzKb, private val type: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // newProgress runs from 0 to 100.
        activity.requireBinding().progressBar.progress = newProgress
    }
}
