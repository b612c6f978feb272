/*
 * Shows one feed view for a fixed channel, with loading more turned off. The close button and any
 * SimpleModeLoadMoreEvent from the EventBus both open the same agreement dialog. Agreeing stores
 * the "agree" flag in AppConfig, starts the tab activity named by a class-name string and finishes
 * this screen. The activity is registered with EventBus from onCreate until onDestroy, so the
 * subscriber gets events only during that time.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.app.config.AppLogger
import com.drasabex.app.news.infostream.business.helper.SimpleDialogDelegate
import com.drasabex.app.news.infostream.databinding.ActivitySimpleV2Binding
import com.drasabex.app.news.infostream.model.entity.SimpleModeLoadMoreEvent
import com.drasabex.app.news.infostream.ui.view.item.TemplateItemData
import com.drasabex.app.news.infostream.ui.view.item.TemplateItemView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SimpleModeActivityV2 : AppCompatActivity() {

    private lateinit var binding: ActivitySimpleV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.instance.log("SimpleModeActivityV2=>onCreate${System.currentTimeMillis()}")
        try {
            // Any Throwable from the analytics call is swallowed, so a failure there cannot stop
            // the rest of onCreate from building the screen.
            MobclickAgent.onEvent(this, "enter_simple_mode_v2")
        } catch (e: Throwable) {
        }
        binding = ActivitySimpleV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be paired with the unregister in onDestroy, because EventBus holds a reference
        // to this activity until it is unregistered.
        EventBus.getDefault().register(this)
        // With fitsSystemWindows(false), content may draw under the status bar, and
        // binding.viewPlaceholder is the view that takes the white status bar color with dark
        // icons.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarView(binding.viewPlaceholder)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        initTemplateView()
        binding.tvClose.setOnClickListener { showAgreeDialog() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initTemplateView() {
        val dataItem = TemplateItemData(
            feed_type = 0,
            channel_id = "1022",
            channel_name = "推荐"
        )
        // With loader null and allowLoadMore false, this view cannot page in more items itself.
        val templateView = TemplateItemView(this, dataItem = dataItem, loader = null, allowLoadMore = false)
        templateView.setup(false)
        // Clearing first means the container never holds more than this one template view.
        binding.frameContainer.removeAllViews()
        binding.frameContainer.addView(templateView)
    }

    private fun showAgreeDialog() {
        SimpleDialogDelegate().agree(this) {
            // The flag is written before the next activity is started.
            AppConfig.getInstance().putBoolean("agree", true)
            // The target is given only as a class-name string, so it is not checked at compile
            // time, and startActivity throws ActivityNotFoundException if no such component
            // exists.
            val cn = ComponentName(
                this,
                "com.drasabex.app.news.big.TabActivity"
            )
            val intent = Intent()
            intent.component = cn
            intent.action = Intent.ACTION_VIEW
            startActivity(intent)
            finish()
        }
    }

    /**
     * MAIN delivery runs the dialog on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSimpleModeLoadMoreEvent(event : SimpleModeLoadMoreEvent) {
        showAgreeDialog()
    }

}
