/*
 * Mine tab container that always places an AuditSettingFragment into its fragment_container,
 * whatever the audit flag, and styles the status bar like SettingActivity on each resume.
 */
package com.drasabex.app.news.big

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.drasabex.app.news.big.databinding.FragmentWrapBinding
import com.drasabex.app.news.infostream.ui.fragment.AuditSettingFragment

class WrapMineFragment : Fragment() {

    private lateinit var binding: FragmentWrapBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWrapBinding.inflate(layoutInflater)
        // Called before returning the root so that the child transaction targets the container
        // that was just inflated.
        showAuditSettingFragment()
        return binding.root
    }

    // 显示AuditSettingFragment
    private fun showAuditSettingFragment() {
        val fragment = AuditSettingFragment()
        val transaction = childFragmentManager.beginTransaction()
        // replace removes any fragment already in the container rather than stacking a second one;
        // commitAllowingStateLoss avoids the exception if state has already been saved.
        transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // viewPlaceholder is sized to the status bar, and the bar is white with dark icons,
        // reapplied every time the tab resumes.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .titleBar(binding.viewPlaceholder)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()
    }
}
