/*
 * Builds one group detail page for each group value object, passing the day, the group type and,
 * when present, the group id as fragment arguments.
 */
package com.daltedex.stepup.fragments.v2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.daltedex.stepup.base.adapters.BaseDiffFragmentStateAdapter

class GroupFragmentStateAdapter(fragment: Fragment) :
    BaseDiffFragmentStateAdapter<GroupVo>(fragment) {

    override fun createItemFragment(vo: GroupVo): GroupDetailFragment = GroupDetailFragment().apply {
        arguments = Bundle().apply {
            putString("group_day", vo.dayType.name)
            putString("group_type", vo.groupType.name)
            vo.userGroup?.let { putString("group_id", it.groupId) }
        }
    }

    /**
     * Ids come from the data class hash, so equal value objects map to the same page id.
     */
    override fun computeItemId(vo: GroupVo): Long = vo.hashCode().toLong()
}
