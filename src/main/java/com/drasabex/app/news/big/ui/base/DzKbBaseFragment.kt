/*
 * onCreateView makes the binding, keeps it in binding and returns its root. onViewCreated then
 * calls initViews, so the binding is set by the time initViews runs.
 */
package com.drasabex.app.news.big.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment over one view binding: createBinding() makes it, initViews() sets the page up. */
abstract class DzKbBaseFragment<VB : ViewBinding?> : Fragment() {
    /**
     * Null before onCreateView; this class only assigns it. The type-fragment listeners read it
     * with an early return on null.
     */
    var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, group: ViewGroup?): VB

    abstract fun initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = createBinding(inflater, container)
        binding = vb
        // VB may be nullable, so a createBinding that returns null throws NullPointerException
        // here.
        return vb!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
