/*
 * A fragment that only inflates the audit layout and returns its root, with no data or listeners
 * bound.
 */
package com.drasabex.app.news.infostream.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drasabex.app.news.infostream.databinding.ActivityAuditBinding

class YilanDetailFragment : Fragment(){
    private lateinit var binding: ActivityAuditBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         // Passing false leaves attaching the view to the fragment manager, which adds the
         // returned root to container.
         binding = ActivityAuditBinding.inflate(inflater, container, false)
        return binding.root
    }
}
