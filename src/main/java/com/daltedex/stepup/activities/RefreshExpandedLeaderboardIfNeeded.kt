/*
 * Refreshes the group's expanded leaderboard overlay through the repository, using the day type
 * currently held in GroupsState.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.fragments.v2.GroupsState

internal suspend fun refreshExpandedLeaderboardIfNeeded(groupId: String) {
    val repository = AppModule.leaderboardRepository
    repository.refreshExpandedOverlayIfNeeded(
        type = GroupsState.currentDayType,
        groupId = groupId,
    )
}
