/*
 * Serves fragments that the caller built, by index; only the page on screen is resumed, and the
 * others stay started.
 */
package com.drasabex.app.news.infostream.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of the main screen, one fragment each. */
class MainTabAdapter(private val fragments: List<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
