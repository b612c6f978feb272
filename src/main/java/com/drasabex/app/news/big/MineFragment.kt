/*
 * Builds the "mine" tab: it inflates its view binding, hides some entries according to an audit
 * flag from AppConfig, syncs the recommendation switch icon, and wires each row to a click
 * handler. Most handlers either pass the host activity to a lazily created MineDelegate or start
 * another activity, and the tool entries log an analytics event first. The lateinit binding is set
 * in onCreateView, so onViewCreated and onResume depend on that call having run. onResume
 * reapplies the status bar styling each time the tab resumes.
 */
package com.drasabex.app.news.big

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ktx.immersionBar
import com.drasabex.app.news.big.databinding.FragmentMineV2Binding
import com.drasabex.app.news.big.tools.FlashlightActivity
import com.drasabex.app.news.big.tools.MagnifyingGlassActivity
import com.drasabex.app.news.big.tools.TvActivity
import com.drasabex.app.news.big.webview.WebActivity
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.ui.activity.FavoriteActivity
import com.drasabex.app.news.infostream.util.CacheUtil
import com.umeng.analytics.MobclickAgent

import com.drasabex.app.news.infostream.app.config.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineFragment : Fragment() {

    private lateinit var binding: FragmentMineV2Binding
    /**
     * The same delegate instance serves every handler; it is created on first use, which is either
     * setupPersonality or a click.
     */
    private val delegate: MineDelegate by lazy { MineDelegate() } // 懒加载业务代理类

    // region 点击事件处理方法
    private fun onFontClick(view: View) {
        delegate.onClickFontSize2(requireActivity(), null)
    }

    private fun onChildModeClick(view: View) {
        delegate.enterChildMode(requireActivity())
    }

    private fun onFavoritesClick(view: View) {
        startActivity(Intent(context, FavoriteActivity::class.java))
    }

    private fun onPersonalityClick(view: View) {
        // The icon is passed so the delegate can redraw it after flipping the setting.
        delegate.toggleRecommendSwitch(binding.ivPersonality)
    }

    /**
     * The icon shares the row's toggle, so tapping either one flips the same setting.
     */
    private fun onAvatarClick(view: View) {
        delegate.toggleRecommendSwitch(binding.ivPersonality)
    }

    private fun onCleanCacheClick(view: View) {
        // The negative button has a null listener and only dismisses the dialog; only the positive
        // button reaches onCleanCacheConfirmed.
        AlertDialog.Builder(requireActivity())
            .setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", ::onCleanCacheConfirmed)
            .show()
    }

    private fun onCleanCacheConfirmed(dialog: DialogInterface, which: Int) {
        fakeClearCache()
    }

    private fun onAboutUsClick(view: View) {
        startActivity(Intent(requireContext(), AboutUsActivity::class.java))
    }

    private fun onWxClick(view: View) {
        delegate.openMiniProgram(requireActivity())
    }

    private fun onFlashlightClick(view: View) {
        // Any Throwable from the analytics call is caught and dropped, so startActivity still runs
        // even if event logging fails.
        try { MobclickAgent.onEvent(context, "enter_flashlight_page") } catch (t: Throwable) {}
        startActivity(Intent(context, FlashlightActivity::class.java))
    }

    private fun onMagnifierClick(view: View) {
        try { MobclickAgent.onEvent(context, "enter_magnifier_page") } catch (t: Throwable) {}
        startActivity(Intent(context, MagnifyingGlassActivity::class.java))
    }

    private fun onTvClick(view: View) {
        try { MobclickAgent.onEvent(context, "enter_tv_page") } catch (t: Throwable) {}
        // TvActivity reads the page address from the "url" extra; the radio entry passes its
        // address to WebActivity under the same key.
        startActivity(Intent(context, TvActivity::class.java).putExtra("url", "https://tv.cctv.com/live/m/index.shtml"))
    }

    private fun onRadioClick(view: View) {
        try { MobclickAgent.onEvent(context, "enter_radio_page") } catch (t: Throwable) {}
        startActivity(Intent(context, WebActivity::class.java).putExtra("url", "https://m.cnr.cn/#/pages/broadcast/broadcast"))
    }
    // endregion

    // region 私有方法
    private fun bindClickListeners() {
        // Each handler takes a single View, which matches View.OnClickListener, so method
        // references can be passed directly.
        binding.viewFont.setOnClickListener(::onFontClick)
        binding.viewChild.setOnClickListener(::onChildModeClick)
        binding.viewFavorites.setOnClickListener(::onFavoritesClick)
        binding.viewPersonality.setOnClickListener(::onPersonalityClick)
        binding.ivPersonality.setOnClickListener(::onAvatarClick)
        binding.viewCleanCache.setOnClickListener(::onCleanCacheClick)
        binding.viewAboutUs.setOnClickListener(::onAboutUsClick)
        binding.viewWx.setOnClickListener(::onWxClick)
        binding.clFlashlight.setOnClickListener(::onFlashlightClick)
        binding.clMagnifier.setOnClickListener(::onMagnifierClick)
        binding.clTv.setOnClickListener(::onTvClick)
        binding.clRadio.setOnClickListener(::onRadioClick)
    }

    private fun setupPersonality() {
        delegate.refreshRecommendSwitch(binding.ivPersonality)
    }

    private fun fakeClearCache() {
        // Runs on the IO dispatcher: it waits 500 ms, reads the current cache size and gives it to
        // the delegate, then switches to Main because the Toast has to be shown on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // 假装清理缓存500毫秒
            delay(500)
            delegate.saveCpuCacheSize(CacheUtil.getCacheSize(requireContext()))
            withContext(Dispatchers.Main){
                Toast.makeText(requireContext(), "清理完成", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun applyAuditVisibility() {
        // When the key is absent the default of false leaves the TV and radio entries visible.
        val isAudit = AppConfig.getInstance().getBoolean("Audit_mode", false)
        AppLogger.log("初始化", "MineFragment 是否审核 = $isAudit")
        binding.clTv.visibility = if (isAudit) View.GONE else View.VISIBLE
        binding.clRadio.visibility = if (isAudit) View.GONE else View.VISIBLE
        // The WeChat row and its divider are hidden whether or not audit mode is on.
        binding.viewWx.visibility = View.GONE
        binding.lineWx.visibility = View.GONE
    }
    // endregion

    // region 生命周期
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentMineV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        immersionBar {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            // Marks viewPlaceholder as the title bar, so the library offsets it below the status
            // bar.
            titleBar(binding.viewPlaceholder)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached last, so no click can run before visibility and the switch
        // icon reflect the saved state.
        applyAuditVisibility()
        setupPersonality()
        bindClickListeners()
    }
    // endregion
}
