package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.recyclerview.RecyclerViewItemVo
import com.daltedex.stepup.stepmodel.DayType

/** List item for the "see more" row at the bottom of the RecyclerView. */
data class BottomSeeMoreVo(
    val groupId: String,
    val dayType: DayType,
    val isLoading: Boolean
) : RecyclerViewItemVo<String> {
    /**
     * The prefix plus group and day type give one id per group and day type.
     */
    override val itemId: String
        get() = "BottomSeeMore:$groupId:${dayType.name}"
}
