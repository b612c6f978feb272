/*
 * Serves as a SmartRefreshLayout header. It inflates its layout into itself and starts with no
 * spinner and the pull text. On each state change it picks the spinner visibility and the text for
 * the new state.
 */
package com.drasabex.app.news.infostream.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.drasabex.app.news.big.databinding.InfoStreamHeaderLayoutBinding
import com.drasabex.app.news.infostream.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The pull-to-refresh header of the audit lists: a spinner while refreshing and the state's text. */
class MyRefreshLottieHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
    /**
     * attachToParent is true, so the inflated layout becomes this component's child.
     */
    private val binding = InfoStreamHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.headerProgressbar.visibility = View.GONE
        binding.headerText.setText(R.string.audit_header_pull)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // The spinner shows only in Refreshing; RefreshReleased already shows the refreshing text
        // but not yet the spinner.
        binding.headerProgressbar.visibility = if (newState == RefreshState.Refreshing) View.VISIBLE else View.GONE
        binding.headerText.setText(
            when (newState) {
                // Any state not listed, such as PullDownToRefresh or None, falls back to the pull
                // text.
                RefreshState.ReleaseToRefresh -> R.string.audit_header_release
                RefreshState.Refreshing, RefreshState.RefreshReleased -> R.string.audit_header_refreshing
                RefreshState.RefreshFinish -> R.string.audit_header_finish
                else -> R.string.audit_header_pull
            }
        )
    }
}
