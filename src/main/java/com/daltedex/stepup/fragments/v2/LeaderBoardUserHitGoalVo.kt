/*
 * Recycler list row holding a goal step count and how many users met it; its item id is one fixed
 * string.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.recyclerview.RecyclerViewItemVo

data class LeaderBoardUserHitGoalVo(
    val goalSteps: Int,
    val goalMetByUserCount: Int
) : RecyclerViewItemVo<String> {
    override val itemId: String get() {
        return "LeaderBoardUserHitGoalVo"
    }
}
