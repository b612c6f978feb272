/*
 * Attaches one tab-selection listener at creation. On every selection change and every setter
 * call, it walks all tabs and restyles them: selected tabs get the selected size and the chosen
 * typeface style, and the others get the normal size and a normal typeface. Each tab gets a
 * TextView custom view on first styling, which is reused afterwards, and its text is copied from
 * the tab on each pass. Tabs added later are only styled on the next pass.
 */
package com.drasabex.app.news.infostream.util

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Gives the tabs of a TabLayout their own text views, so their text size (selected and not) and
 * style hold, and tells a listener the title of each newly selected tab.
 */
class TabLayoutStyler private constructor(private val tabLayout: TabLayout) {

    /**
     * Both sizes are in sp and both start at 16, so until setTextSize is called, selection changes
     * only the typeface.
     */
    private var selectedSize = 16f
    private var normalSize = 16f
    private var style = Typeface.BOLD
    private var listener: ((String) -> Unit)? = null

    init {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                applyStyle()
                // A tab with no text reports an empty string.
                listener?.invoke(tab.text?.toString() ?: "")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                applyStyle()
            }

            // Reselecting a tab neither restyles nor notifies.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setTextSize(selectedSp: Float, normalSp: Float) {
        selectedSize = selectedSp
        normalSize = normalSp
        applyStyle()
    }

    fun setStyle(style: Int) {
        this.style = style
        applyStyle()
    }

    fun setSelectedPosition(position: Int) {
        // An out-of-range position finds no tab and selects nothing, but all tabs are still
        // restyled.
        tabLayout.getTabAt(position)?.select()
        applyStyle()
    }

    fun setOnTabChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    private fun applyStyle() {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            // A custom view that is not a TextView is replaced by a new TextView.
            val textView = tab.customView as? TextView ?: TextView(tabLayout.context).also {
                it.gravity = Gravity.CENTER
                it.setTextColor(tabLayout.tabTextColors)
                tab.customView = it
            }
            textView.text = tab.text
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (tab.isSelected) selectedSize else normalSize)
            textView.setTypeface(null, if (tab.isSelected) style else Typeface.NORMAL)
        }
    }

    companion object {
        @JvmStatic
        fun of(tabLayout: TabLayout) = TabLayoutStyler(tabLayout)
    }
}
