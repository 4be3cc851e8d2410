/*
 * Keeps a TabLayout in step with a ViewPager2 driven by a BaseDiffFragmentStateAdapter. As a
 * ListUpdateCallback it reacts to list changes: insertions and removals rebuild the
 * TabLayoutMediator, which recreates the tabs, while moves and content changes only rebind the
 * existing tabs from adapter.items. The mediator field holds the one attached mediator between
 * these calls.
 */
package com.daltedex.stepup.base.adapters

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.TabActionCallback
import unnamed.GroupTabTextBinder
import unnamed.LongClickDispatcher
import unnamed.RefreshableTabConfigurator

class RefreshableTabLayoutMediator<TItem>(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val adapter: BaseDiffFragmentStateAdapter<TItem>,
    val tabBinder: GroupTabTextBinder,
    val tabLongClickListener: TabActionCallback,
) : ListUpdateCallback {

    /**
     * Null until the first rebuildMediator; kept so that the previous mediator can be detached
     * before a new one is attached.
     */
    var mediator: TabLayoutMediator? = null

    override fun onInserted(position: Int, count: Int) {
        rebuildMediator()
    }

    override fun onRemoved(position: Int, count: Int) {
        rebuildMediator()
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        rebindTabs()
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        rebindTabs()
    }

    fun rebuildMediator() {
        // Long-click listeners are cleared from the old tab views before the mediator is replaced.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.view?.setOnLongClickListener(null)
        }

        mediator?.detach()
        // Attaching builds tabs from the adapter's current count, using a configurator that is
        // handed this mediator and 22.
        mediator = TabLayoutMediator(tabLayout, viewPager, RefreshableTabConfigurator(this, 22)).apply {
            attach()
        }
    }

    fun rebindTabs() {
        for (i in 0 until tabLayout.tabCount) {
            // Stops at the first missing tab or item, so with 5 tabs and 3 items only tabs 0 to 2
            // are rebound and the rest keep their old text and listener.
            val tab = tabLayout.getTabAt(i) ?: break
            val item = adapter.items.getOrNull(i) ?: break
            tabBinder(tab, item, i)

            val index = i
            // Each tab gets its own dispatcher that captures its index.
            tab.view.setOnLongClickListener(
                LongClickDispatcher(tabLongClickListener, index, 0)
            )
        }
    }
}
