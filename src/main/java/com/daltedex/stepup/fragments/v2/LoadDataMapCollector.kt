/*
 * Builds the group detail screen list from each list of user row items. For USER_GROUP it puts a
 * chat preview row and a goal row first, then the user rows with see-more rows spliced in, then
 * footer rows. It copies the view model's current uiState with these items, a loading flag and a
 * Mystery Mode popup, and emits the copy downstream. Board, group, chat and day stay fixed for the
 * life of one instance, which LoadDataMappedFlow creates on each collection.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.flow.FlowCollector

/** Turns each list of leaderboard user items into a [GroupDetailFragmentUIState] for the group detail screen. */
internal class LoadDataMapCollector(
    private val collector: FlowCollector<GroupDetailFragmentUIState>,
    private val groupType: GroupType?,
    private val chatVo: GroupChatVo?,
    private val groupId: String,
    private val groupWithUserCount: GroupWithUserCount?,
    private val viewModel: GroupDetailFragmentViewModel,
    private val leaderboardBoard: LeaderboardBoard,
    private val dayType: DayType
) : FlowCollector<Any?> {
    /**
     * The cast checks only for List, not the element type, so a non-List value throws
     * ClassCastException here.
     */
    override suspend fun emit(value: Any?) {
                        @Suppress("UNCHECKED_CAST")
                        val leaderboardUserListVo = value as List<Any?>

                        val isLoggedIn = UserRepository.isLoggedIn()
                        val uiItems = mutableListOf<Any?>()
                        val leaderboardBoard = this.leaderboardBoard
                        val leaderboardDay = leaderboardBoard.day

                        // Holds the previous user's blockIndex, so a middle See-more row goes
                        // exactly at a step from block 0 to block 1.
                        var latestBlockIndex: Int? = null

                        // A null chatVo adds a default GroupChatVo. A chatVo for another group
                        // adds no chat row at all.
                        if (groupType == GroupType.USER_GROUP) {
                            if (this.chatVo == null) {
                                uiItems.add(GroupChatVo())
                            } else if (this.chatVo.groupId == groupId && this.chatVo.isEnabled == false) {
                                // When isEnabled is false, the message is replaced by the
                                // group-locked text.
                                uiItems.add(this.chatVo.copy(message = AppModule.applicationContext.getString(R.string.group_is_locked)))
                            } else if (this.chatVo.groupId == groupId) {
                                uiItems.add(this.chatVo)
                            }
                            // The goal row appears only when the group has a goal. A null met-goal
                            // count shows as 0.
                            groupWithUserCount?.userGroup?.goal?.let { goal ->
                                uiItems.add(LeaderBoardUserHitGoalVo(goal.toInt(), leaderboardDay.goalMetByUserCount ?: 0))
                            }
                        }

                        // The friends board gets no See-more rows; other boards interleave them with the users.
                        val leaderboardUserList = if (groupId != "friends" && (leaderboardDay.middleSeeMore || leaderboardDay.bottomSeeMore)) {
                            // The see-more rows take the spinner flag from the current uiState, so
                            // they reflect a click that is still loading.
                            val isSeeMoreLoading = viewModel.uiState.value.isSeeMoreLoading
                            val items = mutableListOf<Any?>()
                            // Rows are fetched by the user's index, so the item list must have at
                            // least as many entries as board.users. A shorter list throws
                            // IndexOutOfBoundsException, and extra entries are dropped.
                            leaderboardBoard.users.forEachIndexed { index, user ->
                                if (leaderboardDay.middleSeeMore && latestBlockIndex != null && latestBlockIndex == 0 && user.blockIndex == 1) {
                                    // For blockIndex values 0,0,1,1 this gives u0, u1,
                                    // MiddleSeeMore, u2, u3. If the first user is already in block
                                    // 1, no middle row is added.
                                    items.add(MiddleSeeMoreVo(groupId, dayType, isSeeMoreLoading))
                                }
                                items.add(leaderboardUserListVo[index])
                                latestBlockIndex = user.blockIndex
                            }
                            if (leaderboardDay.bottomSeeMore) {
                                // The bottom See-more row always follows the last user.
                                items.add(BottomSeeMoreVo(groupId, dayType, isSeeMoreLoading))
                            }
                            items
                        } else {
                            // The friends board, or a day with neither flag set, uses the item
                            // list unchanged.
                            leaderboardUserListVo
                        }
                        uiItems.addAll(leaderboardUserList)

                        // The friends board gets an invite link only when logged in. User groups
                        // get a totals row and then an invite link.
                        if (groupType == GroupType.FRIENDS && isLoggedIn) {
                            uiItems.add(InviteLinkVo(true))
                        } else if (groupType == GroupType.USER_GROUP) {
                            // A missing total shows as 0 steps, while a null average is passed
                            // through as is.
                            val todayTotalSteps = leaderboardDay.totalSteps ?: 0L
                            uiItems.add(GroupTotalVo(todayTotalSteps, groupWithUserCount?.userCount, leaderboardDay.averageSteps))
                            uiItems.add(InviteLinkVo(false))
                        }

                        val currentState = viewModel.uiState.value
                        // An empty user list marks the state as loading, and loadData relies on
                        // that to decide when to clear the see-more flag.
                        val isEmpty = leaderboardUserListVo.isEmpty()
                        // The Mystery Mode popup is offered once per group, for today's board of the current user group.
                        val popupInfo = if (
                            GroupsState.currentGroup?.userGroup?.groupId == groupId &&
                            dayType == DayType.today &&
                            groupType == GroupType.USER_GROUP
                        ) {
                            // The popup also needs Mystery Mode enabled and the per-group
                            // "MysteryModeSeen_" preference still false. This code only reads that
                            // key.
                            if (groupWithUserCount?.userGroup?.isMysteryModeEnabled ?: false) {
                                val sharedPrefKey = "MysteryModeSeen_${groupId}"
                                val popupSeenByUser = AppModule.sharedPreferencesWrapper.getBooleanOrDefault(sharedPrefKey, false)
                                if (!popupSeenByUser) {
                                    MysteryModePopupInfo(
                                        groupId = groupId,
                                        title = AppModule.applicationContext.getString(R.string.mystery_mode_popup_title, groupWithUserCount?.userGroup?.name ?: ""),
                                        message = AppModule.context.getString(R.string.mystery_mode_enabled_info)
                                    )
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                        // copy keeps the other fields of the current state, such as
                        // isSeeMoreLoading. Null items are dropped and any earlier error is
                        // cleared.
                        val state = currentState.copy(
                            uiItems = uiItems.filterNotNull(),
                            groupWithUserCount = this.groupWithUserCount,
                            isLoading = isEmpty,
                            isError = false,
                            showMysteryModeEnabledInfoPopup = popupInfo,
                        )
                        collector.emit(state)
    }
}
