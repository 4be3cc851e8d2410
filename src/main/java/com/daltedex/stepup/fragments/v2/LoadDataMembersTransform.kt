package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Per-group processing: observes the user groups of the board's members, combines
 * them with the user repository state and maps the result to the UI state.
 */
class LoadDataMembersTransform(
    private val board: LeaderboardBoard,
    private val viewModel: GroupDetailFragmentViewModel,
    private val groupType: GroupType,
    private val groupId: String,
    private val dayType: DayType,
    private val singleDay: Boolean,
    private val chatVo: GroupChatVo?
) {
    /**
     * groupWithUserCount is null for non-user groups, and is passed unchanged to both map flows.
     */
    suspend operator fun invoke(
        collector: FlowCollector<GroupDetailFragmentUIState>,
        groupWithUserCount: GroupWithUserCount?
    ) {
        // One id per board entry, in board order; an empty board gives an empty list.
        val userIds = board.users.map { it.leaderboardUserData.userId }
        val userGroupFlow = DBModule.getDatabase().getUserDao().observeByUserIds(userIds)

        val mapped = FriendInformationFlow(
            upstream = userGroupFlow,
            groupWithUserCount = groupWithUserCount,
            viewModel = viewModel,
            leaderboardBoard = board,
            groupType = groupType,
            groupId = groupId,
            dayType = dayType,
            isCustomSingleDay = singleDay
        )

        // combine emits nothing until both the members flow and the yesterday bot state have emitted, then
        // re-emits when either changes.
        val combined = mapped
            .combine(UserRepository.yesterdayBotState) { trackedToday, bot ->
                sortFriendsForGroup(trackedToday, bot, dayType, groupType)
            }

        // This suspends until the final flow ends; the caller's transformLatest cancels it when a
        // newer group arrives.
        collector.emitAll(
            LoadDataMappedFlow(
                upstream = combined,
                groupType = groupType,
                chatVo = chatVo,
                groupId = groupId,
                groupWithUserCount = groupWithUserCount,
                viewModel = viewModel,
                leaderboardBoard = board,
                dayType = dayType
            )
        )
    }
}
