/*
 * Plays one video, given by the "url" intent extra, in full screen, and closes when playback
 * completes, when back is tapped or when full screen is left. onCreate sets the layout, then
 * initTheme finds the player and attaches the state listener, then initData sets up and starts
 * playback; initData depends on mJzVideo from initTheme, so that order is required. The
 * DetailActivityHelper taken from AppConfigHolder is told about create, pause and resume. onPause
 * releases every player, so playback does not continue once the activity is paused.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import cn.jzvd.Jzvd
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfigHolder
import com.drasabex.app.news.infostream.business.helper.ChannelHelper
import com.drasabex.app.news.infostream.business.helper.DetailActivityHelper
import com.drasabex.app.news.infostream.ui.view.video.StateListeningJzvdStd
import com.drasabex.app.news.infostream.util.MainThreadPoster

@Keep
class VideoActivity : AppCompatActivity() {

    var mJzVideo: StateListeningJzvdStd? = null
    /**
     * Fetched when the activity object is constructed, before onCreate runs.
     */
    var mDetailActiveManager: DetailActivityHelper = AppConfigHolder.getDetailActiveManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        initTheme()
        initData()
        mDetailActiveManager.apply {
            val channel = ChannelHelper.getChannel()
            // The helper is told about creation with a null first argument and the channel from
            // ChannelHelper.
            onActivityCreate(null, channel)
        }
    }

    /**
     * 处理窗口主题
     */
    @Keep
    private fun initTheme() {
        val view = findViewById<View>(R.id.view_placeholder)
        // Null if the layout has no such view; every later use goes through ?. and is then
        // skipped.
        mJzVideo = findViewById<StateListeningJzvdStd>(R.id.jz_video)?.apply {
            setVideoStateChangeListener(object : StateListeningJzvdStd.VideoStateListener {
                // Only completion acts, by closing the activity; error, pause and play states are
                // ignored.
                override fun onCompletion() {
                    finish()
                }

                override fun onError() {}

                override fun onPaused() {}

                override fun onPlaying() {}

            })
        }

        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(view)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    @Keep
    private fun initData() {
        val videoUrl = intent.getStringExtra("url")
        mJzVideo?.setUp(videoUrl, "")
        // Clicking the fullscreen button before playback starts switches the player to full
        // screen.
        mJzVideo?.fullscreenButton?.performClick()
        val uiHandler = MainThreadPoster.UiHandlerFactory.getInstance()
        // A zero-delay post runs the start click on a later main-loop pass, after the rest of
        // onCreate; if the factory returns null, playback is not started automatically.
        uiHandler?.postDelayed(Runnable {
            mJzVideo?.startButton?.performClick()
        }, 0)
        mJzVideo?.backButton?.setOnClickListener {
            finish()
        }
        // This replaces the player's fullscreen toggle: in full screen (screen 1) a click closes
        // the activity, and in any other screen mode the click does nothing.
        mJzVideo?.fullscreenButton?.setOnClickListener {
            // screen 1 is full screen
            if (mJzVideo?.screen == 1) {
                finish()
            }
        }

    }

    @Keep
    override fun onPause() {
        super.onPause()
        // Stops and releases all players, so sound and decoding end as soon as the activity leaves
        // the foreground.
        Jzvd.releaseAllVideos()
        mDetailActiveManager.onActivityPause()
    }

    @Keep
    override fun onResume() {
        super.onResume()
        mDetailActiveManager.onActivityResume()
    }
}
