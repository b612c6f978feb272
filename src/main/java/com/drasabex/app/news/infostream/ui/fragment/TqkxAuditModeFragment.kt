/*
 * Inflates the main binding and places a new SpgtxAuditModeFragment into its fragment_container
 * through the child fragment manager.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drasabex.app.news.infostream.R
import com.drasabex.app.news.infostream.databinding.FragmentTqkxMainBinding

class TqkxAuditModeFragment : Fragment() {
    lateinit var binding: FragmentTqkxMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This uses the fragment's own layoutInflater instead of the inflater parameter, and it
        // does not attach to the container.
        binding = FragmentTqkxMainBinding.inflate(layoutInflater)
        val auditMode = SpgtxAuditModeFragment()
        // A fresh child fragment replaces the previous one each time onCreateView runs. The commit
        // is allowed even after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, auditMode)
            .commitAllowingStateLoss()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
