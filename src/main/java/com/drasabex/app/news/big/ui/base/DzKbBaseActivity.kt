/*
 * onCreate makes the binding, stores it, shows its root and only then calls initViews, so
 * requireBinding() already works inside initViews.
 */
package com.drasabex.app.news.big.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** A screen over one view binding: createBinding() makes it, initViews() sets the screen up. */
abstract class DzKbBaseActivity<VB : ViewBinding?> : AppCompatActivity() {
    private var binding: VB? = null

    /**
     * Returns a plain ViewBinding. The cast in onCreate is unchecked, so a binding of another type
     * fails only where it is used as VB.
     */
    abstract fun createBinding(): ViewBinding

    abstract fun initViews()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vb = createBinding()
        binding = vb as VB
        setContentView(vb.root)
        initViews()
    }

    /**
     * Throws NullPointerException if called before onCreate has stored the binding.
     */
    fun requireBinding(): VB & Any = binding!!
}
