package unnamed

import com.daltedex.stepup.base.adapters.RefreshableTabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Configures each tab of a RefreshableTabLayoutMediator from the adapter's item at its position,
 * with the mediator's long-click listener.
 */
class RefreshableTabConfigurator(@JvmField val target: RefreshableTabLayoutMediator<*>, kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val mediator = target
        val item = mediator.adapter.items.getOrNull(position)
        // A position with no adapter item gets no configuration and no long-click
        // listener.
        if (item != null) {
            mediator.tabBinder.invoke(tab, item, position)
            val onLongClick = mediator.tabLongClickListener
            tab.view.setOnLongClickListener(LongClickDispatcher(onLongClick, position, 1))
        }
    }
}
