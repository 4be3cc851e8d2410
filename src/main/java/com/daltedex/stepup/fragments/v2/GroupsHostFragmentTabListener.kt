/*
 * Forwards each tab selection to the fragment by its position, and ignores unselect and reselect
 * events.
 */
package com.daltedex.stepup.fragments.v2

import com.google.android.material.tabs.TabLayout

class GroupsHostFragmentTabListener(private val fragment: GroupsHostFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
