/*
 * Pull-to-refresh container around a RecyclerView: a vertical drag at the list top pushes the list
 * down by pullYDis and grows a refresh header above it, and a release past the threshold notifies
 * the RefreshListener and parks the list at the tip height. The touch methods only update pullYDis
 * and request layout; onLayout places the header, list and tip from pullYDis and headViewOffset,
 * and every ValueAnimator animates those same fields. The owner must call completeRefresh after
 * each refresh to collapse the header, show the tip for a while and clear isRefreshing. Scroll
 * callbacks also drive scroll start and idle notifications and visible video playback.
 */
package com.drasabex.app.news.infostream.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.databinding.InfoStreamPulltorefreshRecyclerviewBinding
import com.drasabex.app.news.infostream.util.CustomRecyclerOnChildAttachStateListener
import com.drasabex.app.news.infostream.util.VideoPlayHelper
import com.drasabex.app.news.infostream.util.ViewUtil
import com.drasabex.app.news.infostream.app.config.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also a CoroutineScope on the main dispatcher; every animation is started by launching on it, so
 * it begins on a later main-thread dispatch rather than inside the calling method.
 */
class Pull2RefreshFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var mListener: RefreshListener? = null
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {
    private var firstVisiblePosi = 0
    // First completely visible adapter position, set by recordPositions on each scroll; both touch
    // methods handle pulls only while it is 0, and it starts at 0 so pulling works before any
    // scroll.
    private var firstCompVisiblePosi = 0
    private val job: Job = SupervisorJob()
    // Downward offset in pixels of the list and height of the header; never negative. Touch moves,
    // all animators and layoutChildren read or write it.
    private var pullYDis = 0f
    // Y of the last ACTION_DOWN, used only to decide whether a drag has begun.
    private var touchStartY = 0f
    // Y at which pullYDis was last advanced; each move adds the distance from here.
    private var lastY = 0f
    // Top of the tip layout: 0 after startRefreshCountView, and negative while
    // goneRefreshCountView slides the tip up with the list.
    private var headViewOffset = 0f
    private var adapter: RecyclerView.Adapter<*>? = null
    // Inflated lazily with this layout as parent, so the header, list and tip are added here,
    // where layoutChildren finds them by id or type; nothing is inflated until first access.
    private val binding: InfoStreamPulltorefreshRecyclerviewBinding by lazy {
        InfoStreamPulltorefreshRecyclerviewBinding.inflate(LayoutInflater.from(context), this)
    }
    private val mLayoutManager: InfoStreamLinearLayoutManager by lazy {
        InfoStreamLinearLayoutManager(context)
    }
    private val mInfoHeaderLayout:LinearLayout by lazy {
        binding.refreshing.root
    }
    private val mTipLayout: TipParentLayout by lazy {
        binding.refreshCountHint
    }
    private val mTipView: TextView by lazy {
        binding.refreshing.headerText
    }
    // Resting offset of the list while a refresh runs; startRefreshAni animates pullYDis to it.
    private val mTipHeight: Float by lazy {
        context.resources.getDimension(R.dimen.jryy_info_stream_tip_view_hight)
    }
    private val mMaxRefreshDistance: Float by lazy {
        resources.getDimension(R.dimen.jryy_info_stream_max_refresh_distance)
    }
    // Release threshold, equal to mMaxRefreshDistance; handUp refreshes at this distance or more,
    // while refreshHeaderText switches to release text only above it.
    private val mMinRefreshHeight: Float by lazy {
        mMaxRefreshDistance
    }
    // Offset the list holds after completeRefresh, leaving room for the tip view above it.
    private val mHintHeight: Int by lazy {
        resources.getDimension(R.dimen.jryy_info_stream_rv_tip_view_height).toInt()
    }
    private val mScaledTouchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }
    // Durations in milliseconds: 300 for each offset animation, 1500 for how long the tip stays
    // before hiding starts.
    private val ANI_REFRESH_TIME = 300
    private val ANI_REFRESH_COUNT_TIME = 1500

    // Set once a move passes the touch slop, cleared on down and up; while set, checkMove skips
    // its checks.
    private var isDrag = false
    // True from the listener notification until completeRefresh; it keeps a second release from
    // notifying again and freezes the header text.
    private var isRefreshing = false

    // Logs on a background dispatcher, then wires the list on the main thread, so the layout
    // manager and scroll listeners are attached only after construction returns and the main
    // looper runs the coroutine.
    init {
        launch(Dispatchers.Default) {
            AppLogger.error("init")
            withContext(Dispatchers.Main) {
                initListener()
            }
        }
    }

    // SupervisorJob keeps one failing launched coroutine from cancelling the others.
    override val coroutineContext: CoroutineContext
        get() = job+Dispatchers.Main


    fun getRecyclerView(): RecyclerView = binding.list


    fun getFirstVisibleItemPosition(): Int {
        return mLayoutManager.findFirstVisibleItemPosition()
    }

    // Counts the list's attached child views, not adapter items.
    fun getItemViewCount(): Int {
        return getRecyclerView().childCount
    }

    // Upward moves are refused when the list top is at or above 0; otherwise a drag starts once
    // the distance from touchStartY exceeds the slop, and lastY is set then so the slop adds
    // nothing to pullYDis. Example with slop 16: down at 100, move to 110 returns false, move to
    // 120 starts the drag with lastY 120.
    private fun checkMove(y: Float): Boolean {
        if (isDrag) {
            return true
        }
        if (y - touchStartY < 0 && getRecyclerView().top <= 0) {
            return false
        }
        if (abs(y - touchStartY) > mScaledTouchSlop) {
            isDrag = true
            lastY = y
            return true
        }
        return false
    }

    // Places a child at the given top with its measured size, so the list is shifted down rather
    // than shrunk and its bottom can go past this layout.
    private fun layoutChild(child: View, top: Int) {
        val childTop = top
        val childLeft = paddingLeft
        val childRight = childLeft + child.measuredWidth
        val childBottom = child.measuredHeight + childTop
        child.layout(childLeft, childTop, childRight, childBottom)
    }

    // Stretches the header from 0 to height, so its visible height tracks pullYDis and is zero
    // when nothing is pulled.
    private fun layoutRefreshHeader(child: View, height: Int) {
        val childTop = 0
        val childLeft = paddingLeft
        val childRight = childLeft + child.measuredWidth
        val childBottom = height
        child.layout(childLeft, childTop, childRight, childBottom)
    }

    // Adds the finger travel since lastY divided by 1.6, clamped at 0, then relayouts. Example:
    // from pullYDis 50, 32 px down gives 70, 100 px up gives 0. The event is consumed, and lastY
    // advanced, only while pullYDis stays positive, so upward moves at 0 fall through to the list.
    private fun handMove(event: MotionEvent): Boolean {
        val y = event.y
        if (checkMove(y)) {
            pullYDis = ((y - lastY) / 1.6 + pullYDis).toFloat()
            if (pullYDis < 0f) {
                pullYDis = 0f
            }
            ViewUtil.reset(mInfoHeaderLayout)
            if (!isRefreshing) {
                refreshHeaderText(pullYDis)
            }
            requestLayout()
            if (pullYDis > 0) {
                lastY = y
                return true
            }
            return false
        } else {
            return false
        }
    }

    private fun handDown(event: MotionEvent) {
        isDrag = false
        touchStartY = event.y
    }

    // Past the threshold the refresh starts and the list settles at mTipHeight; below it the list
    // springs back to 0 unless a refresh is running, in which case pullYDis stays where the finger
    // left it. Returns whether a drag happened, so onTouchEvent consumes the up only after a real
    // pull.
    private fun handUp(): Boolean {
        val isCanClick = isDrag
        if (pullYDis >= mMinRefreshHeight) {
            setRefreshStatus(null)
            startRefreshAni()
        } else if (!isRefreshing) {
            startRefreshGoneAni()
        }

        isDrag = false
        return isCanClick
    }

    // Animates pullYDis to 0 while keeping headViewOffset at pullYDis minus mHintHeight, so the
    // tip moves up with the list; with mHintHeight 100 and pullYDis 60 the tip top is -40.
    private fun goneRefreshCountView(){
        launch(Dispatchers.Main) {
            val animator = ValueAnimator.ofFloat(pullYDis, 0f)
            animator.addUpdateListener {
                pullYDis = it.animatedValue as Float
                headViewOffset = pullYDis - mHintHeight
                requestLayout()
            }
            // The end and cancel listeners do the same cleanup, so the tip is passed to
            // ViewUtil.gone, isRefreshing cleared and the offset reset however the animation
            // stops.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtil.gone(mTipLayout)
                    isRefreshing = false
                    headViewOffset = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationCancel(animation: Animator) {
                    ViewUtil.gone(mTipLayout)
                    isRefreshing = false
                    headViewOffset = 0f
                }
                override fun onAnimationEnd(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.duration = ANI_REFRESH_TIME.toLong()
            animator.start()
        }
    }



    // Shows the tip at the top. After ANI_REFRESH_COUNT_TIME ms it is hidden: at once if a new
    // refresh has started meanwhile (leaving its header and state alone) or the user is dragging,
    // otherwise through the collapse animation.
    private fun startRefreshCountView() {
        // runCatching catches only failures thrown by launch itself; the launched block runs later
        // on the main thread.
        kotlin.runCatching {
            launch(Dispatchers.Main) {
                ViewUtil.reset(mTipLayout)
                headViewOffset = 0f
                requestLayout()
                // The delay is posted from inside the coroutine, so the 1500 ms count from when
                // the block runs, not from completeRefresh.
                postDelayed({
                    if (isRefreshing) {
                        ViewUtil.gone(mTipLayout)
                    } else if (isDrag){
                        isRefreshing = false
                        ViewUtil.gone(mTipLayout)
                    }else{
                        goneRefreshCountView()
                    }

                },ANI_REFRESH_COUNT_TIME.toLong())

            }
        }


    }

    // Eases pullYDis from its current value to mTipHeight over 300 ms; end and cancel both pin it
    // to exactly mTipHeight.
    private fun startRefreshAni() {
        kotlin.runCatching {
            launch(Dispatchers.Main) {
                val animator = ValueAnimator.ofFloat(pullYDis, mTipHeight)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener {
                    pullYDis = it.animatedValue as Float
                    requestLayout()
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        pullYDis = mTipHeight
                        requestLayout()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        pullYDis = mTipHeight
                        requestLayout()
                    }
                    override fun onAnimationEnd(animation: Animator) {
                    }
                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.duration = ANI_REFRESH_TIME.toLong()
                animator.start()
            }
        }
    }

    // Collapses a short pull back to 0; on end or cancel the header is set visible, at zero
    // height, ready for the next pull.
    private fun startRefreshGoneAni() {
        kotlin.runCatching {
            launch(Dispatchers.Main) {
                val animator = ValueAnimator.ofFloat(pullYDis, 0f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener {
                    pullYDis = it.animatedValue as Float
                    requestLayout()
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        mInfoHeaderLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        mInfoHeaderLayout.visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(animation: Animator) {
                    }
                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.duration = ANI_REFRESH_TIME.toLong()
                animator.start()
            }
        }
    }

    // isRefreshing is set before the callback, so a completeRefresh called synchronously from
    // onRefresh leaves it false afterwards.
    private fun notifyListenerStartRefresh(tag: Any?) {
        isRefreshing = true
        mListener?.onRefresh(tag)
    }

    // Tracks whether onScrollStart was the last callback, so each start and idle is reported once
    // per transition.
    private var isListenerActive = false
    private fun notifyListenerStart() {
        mListener?.onScrollStart()
        isListenerActive = true
    }

    private fun notifyListenerStop() {
        mListener?.onScrollIdle()
        isListenerActive = false
    }

    fun refreshAndScrollTop(tag: Any) {
        getRecyclerView().scrollToPosition(0)
        startRefresh(tag)
    }

    // Same state change as a release past the threshold but with the caller's tag, which reaches
    // onRefresh only if no refresh is running; the list animates from the current pullYDis to
    // mTipHeight.
    fun startRefresh(tag: Any?) {
        setRefreshStatus(tag)
        startRefreshAni()
    }

    // Runs once from the init coroutine; attaches the shared layout manager and the scroll
    // callbacks that feed handleScrollState, recordPositions and video playback.
    private fun initListener() {
        kotlin.runCatching {
            val rv = getRecyclerView()
            rv.layoutManager = mLayoutManager
            rv.addOnScrollListener(CustomRecyclerOnScrollListener(rv, object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    handleScrollState(newState)
                    // On idle, playback is rechecked over the current first to last visible range;
                    // failures from VideoPlayHelper are swallowed.
                    if (newState==RecyclerView.SCROLL_STATE_IDLE){
                        kotlin.runCatching {
                            VideoPlayHelper.playVisibleVideo(recyclerView,R.id.jz_video,mLayoutManager.findFirstVisibleItemPosition(),mLayoutManager.findLastVisibleItemPosition())
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    recordPositions()
                    kotlin.runCatching {
                        // dy is 0 for layout-driven callbacks, so visible videos are updated only
                        // on real vertical scrolls, while recordPositions runs for both.
                        if (dy!=0){
                            VideoPlayHelper.updateVisibleVideos(mLayoutManager.findFirstVisibleItemPosition(),mLayoutManager.findLastVisibleItemPosition(),0.2f)

                        }
                    }
                }
            }))
            rv.addOnChildAttachStateChangeListener(CustomRecyclerOnChildAttachStateListener())
        }
    }

    // Moves the list from the refreshing offset to mHintHeight, the gap the tip then fills via
    // startRefreshCountView.
    private fun goneHeaderView(){
        kotlin.runCatching {
            launch(Dispatchers.Main) {
                val animator = ValueAnimator.ofFloat(pullYDis, mHintHeight.toFloat())
                animator.addUpdateListener {
                    pullYDis = it.animatedValue as Float
                    requestLayout()
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        ViewUtil.reset(mInfoHeaderLayout)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        ViewUtil.reset(mInfoHeaderLayout)
                    }
                    override fun onAnimationEnd(animation: Animator) {
                    }
                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.duration = ANI_REFRESH_TIME.toLong()
                animator.start()
            }
        }
    }

    // Beyond mMaxRefreshDistance the header asks to release, otherwise to keep pulling.
    private fun refreshHeaderText(pullYDis: Float) {
        kotlin.runCatching {
            if (pullYDis > mMaxRefreshDistance) {
                mTipView.text = resources.getString(R.string.jryy_info_stream_release_to_refresh)
            } else {
                mTipView.text = resources.getString(R.string.jryy_info_stream_pull_to_refresh)
            }
        }
    }

    // Sets the refreshing text every time but notifies the listener only when no refresh is
    // running, so repeated releases or startRefresh calls during a refresh do not request another
    // one.
    private fun setRefreshStatus(tag: Any?) {
        mTipView.text = resources.getString(R.string.jryy_info_stream_refreshing)
        ViewUtil.reset(mInfoHeaderLayout)
        if (!isRefreshing) {
            notifyListenerStartRefresh(tag)
        }
    }

    // The header is matched by id, the list and tip by type; children matching none of these are
    // not laid out. Header and list follow pullYDis, the tip follows headViewOffset.
    private fun layoutChildren() {
        kotlin.runCatching {
            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val headerViewOffset = pullYDis.toInt()
                when {
                    child.id == R.id.refreshing -> {
                        layoutRefreshHeader(child, headerViewOffset)
                    }
                    child is RecyclerView -> {
                        layoutChild(child, headerViewOffset)
                    }
                    child is TipParentLayout -> {
                        layoutChild(child, headViewOffset.toInt())
                    }
                }
            }
        }

    }

    // Any non-idle state (dragging or settling) counts as scrolling; isListenerActive turns the
    // stream of states into one start and one idle call.
    private fun handleScrollState(newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (isListenerActive) {
                    notifyListenerStop()
                }
            }

            else -> {
                if (!isListenerActive) {
                    notifyListenerStart()
                }
            }
        }
    }
    // firstCompVisiblePosi written here gates pull handling in both touch methods.
    private fun recordPositions() {
        firstVisiblePosi = mLayoutManager.findFirstVisibleItemPosition()
        firstCompVisiblePosi = mLayoutManager.findFirstCompletelyVisibleItemPosition()
    }

    // Only DOWN and MOVE are handled here; once handMove reports a pull, returning true takes the
    // gesture from the list and later events, including UP, go to onTouchEvent. runCatching is
    // inline, so the return inside it leaves this method.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        kotlin.runCatching {
            if (firstCompVisiblePosi == 0) {
                when (ev?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        handDown(ev)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (handMove(ev)) {
                            return true
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    // Replaces FrameLayout placement entirely; FrameLayout still measures the children, whose
    // measured sizes layoutChildren uses.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildren()
    }

    // Handles the rest of a taken gesture, and touches the list does not consume; UP and CANCEL
    // finish the pull, and without a drag the event falls to FrameLayout.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (firstCompVisiblePosi == 0) {
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    handDown(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (handMove(event)) {
                        return true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (handUp()) {
                        return true
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    fun setActionCallbackListener(listener: RefreshListener) {
        this.mListener = listener
    }


    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
        getRecyclerView().adapter = adapter
    }

    // Null keeps the current tip text.
    fun setTipText(text: String?) {
        if (text != null) {
            mTipLayout.setText(text)
        }

    }

    // The two animations are launched and run later, so isRefreshing is already false when they
    // start; a pull or refresh begun during the tip delay changes how the tip is hidden.
    fun completeRefresh(){
        goneHeaderView()
        startRefreshCountView()
        isRefreshing =false

    }

}
