/*
 * Holds a group's total steps with an optional member count and average; the item id is fixed, so
 * every instance counts as the same list item.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.recyclerview.RecyclerViewItemVo

data class GroupTotalVo(
    val totalSteps: Long,
    val memberCount: Int?,
    val averageSteps: Int?,
) : RecyclerViewItemVo<String> {

    override val itemId: String
        get() = "GroupTotal"
}
