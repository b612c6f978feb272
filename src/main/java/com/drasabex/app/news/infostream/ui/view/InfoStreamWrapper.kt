/*
 * Wraps an inflated pull-to-refresh list with a loading view, a return-to-top button and a
 * load-failure view, and drives them for its owner. The list's refresh events go out through
 * onRefreshListener, and its scroll-idle events show or hide the return-to-top button.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.databinding.InfoStreamViewLayoutMergeV2Binding
import com.drasabex.app.news.infostream.util.ViewUtil

class InfoStreamWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private var adapter: RecyclerView.Adapter<*>? = null
    private var refreshing: Boolean = false
    var onRefreshListener: ((Any?) -> Unit)? = null

    /**
     * Inflated on first access, which init triggers through setupListeners, and the binding
     * attaches its views directly to this layout.
     */
    private val binding: InfoStreamViewLayoutMergeV2Binding by lazy {
        InfoStreamViewLayoutMergeV2Binding.inflate(LayoutInflater.from(context), this)
    }

    val mRecyclerView: Pull2RefreshFrameLayout by lazy {
        binding.pullRefreshRecyclerView
    }

    val mLoadingFlashView: LoadingFlashView by lazy {
        binding.loading
    }

    val mTopRefreshView: TopRefreshView by lazy {
        binding.topRefreshView
    }

    private val mLoadFailView: LinearLayout by lazy {
        binding.infoStreamEmptyView
    }

    init {
        setupListeners()
    }

    private fun setupListeners() {
        // Idle scrolling re-evaluates the return-to-top button, refresh requests are forwarded
        // with their tag, and scroll start is ignored.
        mRecyclerView.setActionCallbackListener(object : RefreshListener {
            override fun onScrollIdle() {
                updateTopRefresh()
            }

            override fun onRefresh(tag: Any?) {
                onRefreshListener?.invoke(tag)
            }

            override fun onScrollStart() {
            }
        })

        mLoadFailView.setOnClickListener { view: View? -> onLoadFailClick(view) }
        mTopRefreshView.setOnClickListener { view: View? -> onTopRefreshClick(view) }
    }

    private fun onLoadFailClick(view: View?) {
        // Tapping the failure view hides it and starts a refresh with no data.
        showLoadFail(false)
        showData(null)
    }

    private fun onTopRefreshClick(view: View?) {
        returnToTop()
    }

    fun returnToTop() {
        mRecyclerView.refreshAndScrollTop("click_return")
        mTopRefreshView.fadeOut()
    }

    fun showData(data: Any?) {
        // refreshing stays true from showData until showError.
        refreshing = true
        mRecyclerView.startRefresh(data)
    }

    fun showError(error: String?) {
        refreshing = false
        mRecyclerView.setTipText(error)
        mRecyclerView.completeRefresh()
    }

    fun showLoadFail(show: Boolean) {
        if (show) {
            ViewUtil.show(mLoadFailView)
        } else {
            ViewUtil.hide(mLoadFailView)
        }
    }

    fun updateTopRefresh() {
        // The button is shown once the first visible item is past index 0, and at index 0 it fades
        // out.
        if (mRecyclerView.getFirstVisibleItemPosition() > 0) {
            ViewUtil.show(mTopRefreshView)
            mTopRefreshView.fadeIn()
        } else {
            mTopRefreshView.fadeOut()
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
        // A null adapter is stored but not passed to the list, so the list is left as it was.
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter)
        }
    }
}
