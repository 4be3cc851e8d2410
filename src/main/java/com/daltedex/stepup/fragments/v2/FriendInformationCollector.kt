/*
 * Converts each list of user entities from an upstream flow into leaderboard rows and forwards
 * them to a downstream collector. Row order and count come from the leaderboard board's users, not
 * from the incoming list, which only supplies names, type and picture. For each emission it first
 * reads the shared state once: hidden friend ids, mystery mode, the group role, the login token
 * and the migration flag. It then builds each row's display fields and decides which long-press
 * actions the row offers.
 */
package com.daltedex.stepup.fragments.v2

import android.net.Uri
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.database.entity.UserEntity
import com.daltedex.stepup.friends.FriendActions
import com.daltedex.stepup.friends.HiddenFriendsMigration
import com.daltedex.stepup.repositories.leaderboard.LeaderboardBoard
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.parseToDate
import com.daltedex.stepup.utlities.resizeImageUrl
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class FriendInformationCollector(
    private val collector: FlowCollector<List<FriendInformation>>,
    private val groupWithUserCount: GroupWithUserCount?,
    viewModel: GroupDetailFragmentViewModel,
    private val leaderboardBoard: LeaderboardBoard,
    private val groupType: GroupType,
    private val groupId: String,
    private val dayType: DayType,
    private val isCustomSingleDay: Boolean,
) : FlowCollector<List<UserEntity>> {

    /**
     * Each call builds one FriendInformation per board user. A user missing from value still gets
     * a row, with empty names and type and no picture.
     */
    override suspend fun emit(value: List<UserEntity>) {
        val suLocalDataSource = AppModule.suLocalDataSource
        val hiddenFriendIds = suLocalDataSource.getFriendIds()
        val short = leaderboardBoard.users
        val day = leaderboardBoard.day
        val isMysteryModeEnabled = groupWithUserCount?.userGroup?.isMysteryModeEnabled ?: false
        val role = groupWithUserCount?.userGroup?.role
        val isAdmin = role == "admin"
        val currentUserId = UserRepository.loginToken
        val isCustom = day.isCustom
        val date = day.date
        // Today rows are masked whenever mystery mode is on. Month rows are masked only when the
        // board's day is custom and its ISO date equals today; a blank or unparseable date does
        // not mask. Other day types never mask.
        val shouldMaskStepsForMysteryMode = when (dayType) {
            DayType.today -> if (!isMysteryModeEnabled) false else true
            DayType.month -> if (!isMysteryModeEnabled) {
                false
            } else if (isCustom && !date.isNullOrBlank()) {
                runCatching {
                    LocalDate.parse(date) == LocalDate.now()
                }.getOrElse { false }
            } else {
                false
            }

            else -> false
        }
        val isFriendsGroup = groupType == GroupType.FRIENDS
        val hiddenFriendsMigrationDone = HiddenFriendsMigration.isMigrationDone()
        val mapped = short.mapIndexed { index, shortLeaderboardUser ->
            FriendInformation().apply {
                id = shortLeaderboardUser.leaderboardUserData.userId
                // Falls back to the 1-based list position, so the third entry with a null rank
                // gets 3.
                localRank = shortLeaderboardUser.leaderboardUserData.rank ?: (index + 1)
                this.groupType = groupType
                this.shouldMaskStepsForMysteryMode = shouldMaskStepsForMysteryMode

                val userEntity = value.find { it.user.userId == shortLeaderboardUser.leaderboardUserData.userId }
                firstName = userEntity?.user?.firstName ?: ""
                lastName = userEntity?.user?.lastName ?: ""
                steps = shortLeaderboardUser.leaderboardUserData.steps ?: -9999.0
                totalSteps = shortLeaderboardUser.leaderboardUserData.totalSteps ?: -9999.0
                type = userEntity?.user?.type ?: ""

                userEntity?.user?.profilePictureUrl?.let { url ->
                    if (url.isNotBlank()) {
                        this.profilePictureUrl = Uri.parse(url).resizeImageUrl(200)
                    }
                }

                val dateTime = shortLeaderboardUser.leaderboardUserData.dateTime

                // Tries the full timestamp first. A parse failure is swallowed, but coroutine
                // cancellation is rethrown so collection can still stop.
                runCatching {
                    if (dateTime != null) {
                        this.dateTime = dateTime.parseToDate("yyyy-MM-dd'T'HH:mm:ss")
                    }
                }.onFailure { if (it is CancellationException) throw it }

                // Fall back to a date-only format
                runCatching {
                    // Runs only when the first parse left dateTime null, for example a value with
                    // no time part.
                    if (dateTime != null && this.dateTime == null) {
                        this.dateTime = dateTime.parseToDate("yyyy-MM-dd")
                    }
                }.onFailure { if (it is CancellationException) throw it }

                // Only non-blank values that neither format could parse are logged; null input
                // stays silent.
                if (dateTime != null && dateTime.isNotBlank() && this.dateTime == null) {
                    logInfo(LoggingTag.GROUPS, "Unable to parse $dateTime")
                }

                this.isFinal = shortLeaderboardUser.leaderboardUserData.isFinal ?: false
                this.isCustomSingleDay = isCustomSingleDay

                // This isAdmin is local to the block and comes from the repository's admin map, so
                // a group absent from the map gives a null role. The long-press check below uses
                // the outer isAdmin, which comes from the current user's group role.
                if (groupType == GroupType.USER_GROUP && groupId != "friends") {
                    val isAdmin = AppModule.leaderboardRepository.getAdminIdsByGroup()[groupId]
                        ?.contains(id)
                        ?: false
                    this.role = if (isAdmin) "admin" else null
                }

                val userId = id
                val userType = type
                val isCurrentUser = userId == currentUserId
                val isHidden = hiddenFriendIds.contains(userId)

                // Hide is offered only on other users' rows in a friends group. It also needs the
                // migration to be unfinished, a bot or system user, or a user already hidden.
                showHideFriendButton =
                    !isCurrentUser && isFriendsGroup && (
                        !hiddenFriendsMigrationDone || FriendActions.isBotOrSystemUser(
                            userId,
                            userType,
                        ) || isHidden
                    )

                // Unfriend needs the same conditions as block below, and the user must also be in
                // the hidden set.
                showUnfriendButton = hiddenFriendsMigrationDone &&
                    !userId.isNullOrBlank() &&
                    !FriendActions.isBotOrSystemUser(userId, userType) &&
                    userId != currentUserId &&
                    isHidden

                showBlockButton = hiddenFriendsMigrationDone &&
                    !userId.isNullOrBlank() &&
                    !FriendActions.isBotOrSystemUser(userId, userType) &&
                    userId != currentUserId

                showLeaveButton = isCurrentUser && !isFriendsGroup

                // Show the long-press menu if any action is available
                showLongPressMenu = showLeaveButton || showHideFriendButton || isAdmin || showUnfriendButton || showBlockButton
            }
        }

        // Emits the whole list once per upstream emission; an empty board sends an empty list.
        collector.emit(mapped)
    }
}
