package unnamed

import com.google.android.material.tabs.TabLayout
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.fragments.v2.GroupVo
import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import com.daltedex.stepup.network.beans.UserGroup

/**
 * Binds the groups screen's tabs (tab, group entry, position): each tab gets the text of its
 * group entry.
 */
class GroupTabTextBinder(val fragment: GroupsHostFragment, kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val tab: TabLayout.Tab = p1 as TabLayout.Tab
        val groupVo: GroupVo = p2 as GroupVo
        // A group entry with no UserGroup leaves the tab text as it was.
        when (groupVo.groupType) {
            GroupType.FRIENDS -> tab.setText(fragment.getString(2131886653))
            GroupType.NO_GROUP -> tab.setText(fragment.getString(2131886518))
            GroupType.USER_GROUP -> {
                val group: UserGroup? = groupVo.userGroup
                if (group != null) {
                    tab.setText(group.name)
                }
            }
        }
        return Unit
    }
}
