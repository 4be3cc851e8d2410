package unnamed

import com.daltedex.stepup.fragments.v2.GroupsHostFragment

/**
 * A long press on a group tab: the groups screen pages to that tab.
 */
class TabActionCallback(@JvmField val fragment: GroupsHostFragment, kind: Int) : (Int) -> Unit {
    override fun invoke(selectedTab: Int) {
        fragment.selectTab(selectedTab)
    }
}
