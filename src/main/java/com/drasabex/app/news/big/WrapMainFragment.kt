/*
 * Home tab container that inflates a layout with setting and search buttons and hosts either an
 * audit-mode feed or the normal MainFragment in its container view. The Audit_mode flag is read
 * once when the view is created and decides both the child fragment and which search activity the
 * search button opens. The title background is revealed after a short delay, and the status bar is
 * reset on each resume so content draws under it.
 */
package com.drasabex.app.news.big

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.big.databinding.FragmentMyMainBinding
import com.drasabex.app.news.big.search.AuditSearchActivity
import com.drasabex.app.news.big.search.SearchActivity
import com.drasabex.app.news.infostream.app.config.AppConfig
import com.drasabex.app.news.infostream.model.entity.TabParams
import com.drasabex.app.news.infostream.ui.fragment.KbAuditModeFragment
import com.drasabex.app.news.infostream.ui.fragment.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drasabex.app.news.infostream.app.config.AppLogger
class WrapMainFragment : Fragment() {

    private lateinit var binding: FragmentMyMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself;
        // loadAnotherFragment needs binding, so it comes after this line.
        binding = FragmentMyMainBinding.inflate(inflater, container, false)
        loadAnotherFragment()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Unlike the settings screens, fitsSystemWindows(false) lets this layout extend beneath
        // the status bar.
        ImmersionBar.with(this).fitsSystemWindows(false).init()
    }

    /**
     * 加载另外一个fragment
     */
    private fun loadAnotherFragment() {
        // 审核模式
        val isAuditMode = AppConfig.getInstance().getBoolean("Audit_mode", false)
        AppLogger.info("初始化", "MainFragment 是否审核 = $isAuditMode")
        // The flag is read once per view creation, so switching modes takes effect only when the
        // view is rebuilt.
        val fragment = if (isAuditMode) {
            KbAuditModeFragment()
        } else {
            MainFragment.newInstance(
                TabParams(null, false, true, false, true)
            )
        }
        binding.ivSetting.setOnClickListener {
            val intent = Intent(this.context, SettingActivity::class.java)
            startActivity(intent)
        }
        binding.ivSearch.setOnClickListener {
            // The search target follows the same flag as the hosted feed.
            val intent = if (isAuditMode) {
                Intent(this.context, AuditSearchActivity::class.java)
            } else {
                Intent(this.context, SearchActivity::class.java)
            }
            startActivity(intent)
        }

        childFragmentManager.beginTransaction().apply {
            // childFragmentManager ties the feed to this fragment's lifecycle;
            // commitAllowingStateLoss does not throw if state is already saved, at the cost of the
            // transaction being lost on restore.
            replace(R.id.container, fragment)
            commitAllowingStateLoss()
        }
        // The wait runs off the main thread, and the visibility change is switched back to Main
        // because views may only be touched there; with lifecycleScope the job is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // 延迟展示
            delay(200)
            withContext(Dispatchers.Main) {
                binding.ivTitleBg.visibility = View.VISIBLE
            }
        }
    }
}
