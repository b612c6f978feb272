/*
 * Acts as SmartRefreshLayout's header and footer factory, giving both a new StateText view: a
 * centred TextView whose text follows the refresh state.
 */
package support

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The app's default SmartRefreshLayout header and footer: a line of text that follows the refresh state. */
class RefreshViewCreator(context: Context) : DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {
    /**
     * Each call builds a new view, and the header and footer are the same class.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader = StateText(context)

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = StateText(context)

    /**
     * The view is only made in code and never inflated, so lint's ViewConstructor check is
     * silenced.
     */
    @SuppressLint("ViewConstructor")
    private class StateText(context: Context) : SimpleComponent(context, null, 0), RefreshHeader, RefreshFooter {
        private val text = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 16f
            // Padding is in pixels: 30 above and 30 below the text.
            setPadding(0, 30, 0, 30)
        }

        init {
            addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
            // Pull-up and loading share one text, and any other state, such as a finished refresh,
            // keeps whatever text was last set.
            text.text = when (newState) {
                RefreshState.PullDownToRefresh -> "下拉刷新"
                RefreshState.ReleaseToRefresh -> "释放立即刷新"
                RefreshState.Refreshing -> "正在刷新..."
                RefreshState.PullUpToLoad, RefreshState.Loading -> "正在加载..."
                else -> text.text
            }
        }
    }
}
