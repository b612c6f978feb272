/*
 * Hosts an audit variant of the settings screen. It uses the settings_activity2 layout, a white
 * status bar with dark icons and a title bar whose back action runs the normal back handling, and
 * puts an AuditSettingFragment into fl_container. Click handlers on the activity forward their
 * view to that fragment, so mSettingFragment must be assigned in onCreate first. From onCreate to
 * onDestroy it listens on the default EventBus: a title size event resizes the title, while
 * favorite-news and child-mode events finish the activity.
 */
package com.drasabex.app.news.infostream.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.model.entity.ChildModeMessageEvent
import com.drasabex.app.news.infostream.model.entity.MessageResetSettingTitleSizeEvent
import com.drasabex.app.news.infostream.model.entity.OnFavorite2NewsEvent
import com.drasabex.app.news.infostream.ui.fragment.AuditSettingFragment
import com.drasabex.app.news.infostream.ui.view.TitleBarWhiteDetail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsAuditActivity : AppCompatActivity() {

    companion object

    private lateinit var titleBar: TitleBarWhiteDetail
    /**
     * Assigned in onCreate, either as a new fragment or as the one the fragment manager restored;
     * all forwarding click handlers rely on it.
     */
    private lateinit var mSettingFragment: AuditSettingFragment

    // Always use the default configuration so the system font scale does not apply here
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        // setToDefaults clears every field, font scale included back to 1, and the defaults are
        // then pushed into the returned resources.
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so this screen receives bus events for its whole
        // lifetime, including while stopped.
        EventBus.getDefault().register(this)
        setContentView(R.layout.settings_activity2)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .titleBar(findViewById<View>(R.id.view_placeholder))
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        titleBar = findViewById(R.id.titleBar)
        titleBar.setTitle("我的设置")
        titleBar.hideSettingView()

        titleBar.onBackInvoke = {
            onBackPressed()
        }
        // On recreation the fragment manager restores the fragment in fl_container, so adding a
        // new one would stack a duplicate; the restored one is taken instead.
        if (savedInstanceState == null){
            mSettingFragment = AuditSettingFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, mSettingFragment)
                .commitAllowingStateLoss()
        } else {
            mSettingFragment = supportFragmentManager.findFragmentById(R.id.fl_container) as AuditSettingFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * MAIN thread mode means the handler runs on the UI thread and may touch the title view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageResetSettingTitleSizeEvent) {
        titleBar.setTitleTextSize(event.size)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the activity directly instead of going through onBackPressed as
        // the title bar's back action does.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both this event and the child-mode event close the screen regardless of its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnFavorite2NewsEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChildModeMessageEvent) {
        finish()
    }

    @Keep
    fun onClickUserAgreement(view: View) {
        mSettingFragment.onClickUserAgreement(view)
    }

    @Keep
    fun onClickPrivacyPolicy(view: View) {
        mSettingFragment.onClickPrivacyPolicy(view)
    }

    @Keep
    fun onClickPerRecommend(view: View) {
        mSettingFragment.onClickPerRecommend(view)
    }

    @Keep
    fun doFeedback(view: View) {
        mSettingFragment.doFeedback(view)
    }

    @Keep
    fun doUpgradeVersion(view: View) {
        mSettingFragment.doUpgradeVersion(view)
    }

    @Keep
    fun doClearCache(view: View) {
        mSettingFragment.doClearCache(view)
    }

    @Keep
    fun onClickFontSize2(view: View) {
        mSettingFragment.onClickFontSize2(view)
    }

    @Keep
    fun jump2MiniProgram(view: View) {
        mSettingFragment.jump2MiniProgram(view)
    }

    /**
     * Expression-bodied form of the same forwarding; it returns whatever the fragment's method
     * returns.
     */
    @Keep
    fun onClickJoinQQGroup(view: View) = mSettingFragment.onClickJoinQQGroup(view)
}
