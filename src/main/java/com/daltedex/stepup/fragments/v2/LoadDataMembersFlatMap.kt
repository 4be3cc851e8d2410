package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import com.daltedex.stepup.stepmodel.DayType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * For each board and chat preview pair, observes the live group (user groups only)
 * and switches to the members transform for the latest group value.
 */
class LoadDataMembersFlatMap(
    private val groupType: GroupType,
    private val groupId: String,
    private val viewModel: GroupDetailFragmentViewModel,
    private val dayType: DayType
) {
    suspend operator fun invoke(
        collector: FlowCollector<GroupDetailFragmentUIState>,
        boardAndChat: Pair<LeaderboardBoard, GroupChatVo?>
    ) {
        val (board, groupChatVo) = boardAndChat
        // Non-user groups get a flow holding only null, so the members transform still runs once,
        // with no group.
        val liveGroup = if (groupType == GroupType.USER_GROUP)
            AppModule.suLocalDataSource.getUserGroupWithCountFlow(groupId)
        else MutableStateFlow(null)
        val dayEntity = board.day
        // a custom range that starts and ends on the same date
        val hourly = dayEntity.isCustom && dayEntity.date != null && dayEntity.endDate != null &&
            dayEntity.date == dayEntity.endDate
        // Built once per board and chat pair, and reused for every group value.
        val membersTransform = LoadDataMembersTransform(
            board,
            viewModel,
            groupType,
            groupId,
            dayType,
            hourly,
            groupChatVo
        )
        // transformLatest cancels the running members transform when a newer group value arrives,
        // so stale groups stop emitting.
        collector.emitAll(
            liveGroup.transformLatest<GroupWithUserCount?, GroupDetailFragmentUIState> { group ->
                membersTransform(this, group)
            }
        )
    }
}
