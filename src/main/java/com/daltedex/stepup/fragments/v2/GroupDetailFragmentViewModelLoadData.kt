/*
 * Reads the group id, day and group type from saved state and, unless the type is NO_GROUP, keeps
 * uiState fed from a chain of flows. The chain starts with the repository board for that day and
 * group. It adds the group-with-count row and the chat preview for the group, then the user rows,
 * which LoadDataMappedFlow turns into screen states. Each flatMapLatest drops the inner flows of
 * the previous value, so a new board rebuilds the whole chain. States pass through
 * throttleLast(1000L) and distinctUntilChanged before reaching uiState.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Reads the group id, day and group type from the saved state and keeps the UI state in step with
 * the leaderboard of that group. Invalid input leaves an error state.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun GroupDetailFragmentViewModel.loadData() {
    try {
        // A missing id falls back to "friends", which LoadDataMapCollector treats as the board
        // without see-more rows.
        val groupId = savedState.get<String>("group_id") ?: "friends"
        // Matching by exact enum name turns an absent or unknown string into null instead of the
        // exception valueOf would throw.
        val dayType =
            savedState.get<String>("group_day")?.let { dayStr -> DayType.entries.firstOrNull { it.name == dayStr } }
        val groupType =
            savedState.get<String>("group_type")
                ?.let { groupTypeStr -> GroupType.entries.firstOrNull { it.name == groupTypeStr } }

        // If either value is unusable, the screen shows an error and inputData is left unset.
        if (dayType == null || groupType == null) {
            uiState.value = GroupDetailFragmentUIState(isLoading = false, isError = true)
            return
        }
        // inputData is set only after both enums are known to be valid.
        inputData.value = GroupDetailFragmentInputData(groupId, dayType, groupType)

        // For NO_GROUP, inputData is set but this function never writes uiState.
        if (groupType != GroupType.NO_GROUP) {
            // filterNotNull waits until the repository has a board. The last FriendInformationFlow
            // argument is true only for a custom day whose date equals its end date.
            AppModule.leaderboardRepository.observeBoard(dayType, groupId)
                .filterNotNull()
                .flatMapLatest { board ->
                    combine(
                        AppModule.suLocalDataSource.getUserGroupWithCountFlow(groupId),
                        GroupChatPreviewMapFlow(DBModule.getKeyValueDao().observeValue("gchatPrev:$groupId"))
                    ) { groupWithUserCount, chatVo ->
                        Triple(board, groupWithUserCount, chatVo)
                    }
                }
                .flatMapLatest { (board, groupWithUserCount, chatVo) ->
                    LoadDataMappedFlow(
                        upstream = FriendInformationFlow(
                            DBModule.getDatabase().getUserDao().observeByUserIds(board.users.map { it.leaderboardUserData.userId }),
                            groupWithUserCount, this, board, groupType, groupId, dayType,
                            board.day.isCustom && board.day.date != null && board.day.date == board.day.endDate,
                        ),
                        groupType = groupType,
                        chatVo = chatVo,
                        groupId = groupId,
                        groupWithUserCount = groupWithUserCount,
                        viewModel = this,
                        leaderboardBoard = board,
                        dayType = dayType,
                    )
                }
                .throttleLast(1000L)
                .distinctUntilChanged()
                .onEach { uiState.value = it }
                .filter { !it.isLoading }
                .collectLatest {
                    // onEach has already published every state. Only states whose user list is
                    // non-empty (isLoading false) reach here, so the see-more spinner clears once
                    // rows arrive.
                    updateSeeMoreLoading(false)
                }
        }
    } catch (t: Throwable) {
        // Failures are logged with an empty message and not rethrown, so uiState keeps whatever it
        // last held.
        logError(LoggingTag.GROUPS, t, "")
    }
}
