/*
 * Keeps the app's local copy of groups, leaderboards, users, streaks and per-group user counts in
 * the Room tables reached through DBModule, and keeps the mystery-mode user map held by GroupUtils
 * in line with that data. insertGroups and insertLeaderboardBoards replace rows inside a database
 * transaction, then update the mystery-mode map. insertGroups also compares the selected group's
 * position in GroupsState with its new place in the list and navigates when it moved. Counts and
 * streaks are stored as text in the key-value table under derived keys. storeStepSyncResponse runs
 * users, then groups, then the two streaks in that order.
 */
package com.daltedex.stepup.repositories

import androidx.room.withTransaction
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.StepupDatabase
import com.daltedex.stepup.database.dao.HistoryDao
import com.daltedex.stepup.database.dao.KeyValueDao
import com.daltedex.stepup.database.dao.LeaderboardDayDao
import com.daltedex.stepup.database.dao.LeaderboardUserDao
import com.daltedex.stepup.database.dao.RecapYearStatsDao
import com.daltedex.stepup.database.dao.UserDao
import com.daltedex.stepup.database.dao.UserGroupDao
import com.daltedex.stepup.database.entity.GroupRole
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.database.entity.KeyValueEntity
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.database.entity.LeaderboardUserEntity
import com.daltedex.stepup.database.entity.UserEntity
import com.daltedex.stepup.database.entity.UserGroupEntity
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.beans.LeaderboardDayData
import com.daltedex.stepup.network.beans.StepSyncResponse
import com.daltedex.stepup.network.beans.User
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.StreakInfo
import com.daltedex.stepup.stepmodel.StreakType
import com.daltedex.stepup.utlities.GroupUtils
import com.daltedex.stepup.utlities.UserData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.logWithTag

class SULocalDataSource {
    /**
     * Every DAO comes from the shared DBModule, so this class holds no data of its own beyond
     * these references; the internal ones can also be used from elsewhere in the module.
     */
    private val database: StepupDatabase = DBModule.database
    private val keyValueDao: KeyValueDao = DBModule.keyValueDao
    internal val leaderboardDayDao: LeaderboardDayDao = DBModule.leaderboardDayDao
    internal val leaderboardUserDao: LeaderboardUserDao = DBModule.leaderboardUserDao
    private val userDao: UserDao = DBModule.userDao
    internal val userGroupDao: UserGroupDao = DBModule.userGroupDao
    private val historyDao: HistoryDao = DBModule.historyDao
    private val recapYearStatsDao: RecapYearStatsDao = DBModule.recapYearStatsDao


    /** The users on the stored boards of the friends group ("friends", as LeaderboardRepository stores it). */
    suspend fun getFriendIds(): Set<String> =
        leaderboardUserDao.getAll().filter { it.groupId == "friends" }.map { it.leaderboardUserData.userId }.toSet()

    /**
     * The count is kept as decimal text under groupUserCountKey, so a stored "12" reads as 12,
     * while a missing entry or non-numeric text gives null.
     */
    suspend fun getGroupUserCount(groupId: String): Int? =
        keyValueDao.getValue(groupUserCountKey(groupId))?.toIntOrNull()

    /**
     * Writes under the same key that getGroupUserCount and getUserGroupWithCountFlow read, so
     * observers of that key see the new value.
     */
    suspend fun updateGroupUserCount(groupId: String, userCount: Int) {
        keyValueDao.insertEntities(
            listOf(KeyValueEntity(groupUserCountKey(groupId), userCount.toString()))
        )
    }

    /**
     * Returns the user's positive "last7days" steps from the stored leaderboard, or null.
     */
    suspend fun getServerWeekAvg(groupId: String, userId: String): Number? {
        // Stored day keys are lowercase, the same form isUserInGroup builds from DayType names.
        val entity = leaderboardUserDao.getByDayGroupAndUser("last7days".lowercase(), groupId, userId)
        val steps = entity?.leaderboardUserData?.steps
        return if (steps != null && steps.toDouble() > 0.0) steps else null
    }

    /**
     * Membership is read only from stored leaderboard rows for that day type, so a group whose
     * board for that day has not been stored answers false.
     */
    suspend fun isUserInGroup(groupId: String, userId: String, dayType: DayType): Boolean =
        leaderboardUserDao.getByDayGroupAndUser(dayType.name.lowercase(), groupId, userId) != null

    /**
     * Update mystery mode users map for a specific group when leaderboard data is loaded.
     *
     * @param groupId The group token/id
     * @param leaderboardData List of leaderboard days (should contain at least "today" data)
     * @param isMysteryModeEnabled Whether the group has mystery mode enabled
     */
    suspend fun updateMysteryModeUsersForLoadedGroup(
        groupId: String,
        leaderboardData: List<LeaderboardDayData>?,
        isMysteryModeEnabled: Boolean
    ) {
        // Friends group doesn't have mystery mode
        if (groupId == "friends") {
            // Exits before any database or map access, so the friends group never gets an entry in
            // the mystery-mode map.
            return
        }

        // Check if mystery mode is actually enabled for this group in DB
        try {
            // The stored group row decides, not the isMysteryModeEnabled argument; a missing row
            // or a null flag counts as disabled.
            val groupEntity = userGroupDao.getByUserId(groupId)
            val actualMysteryModeEnabled = groupEntity?.userGroup?.isMysteryModeEnabled == true
            if (!actualMysteryModeEnabled) {
                // Mystery mode is not enabled for this group, remove it from the map if present
                val currentMysteryModeMap = GroupUtils.getMysteryModeUsersMap().toMutableMap()
                // The map is saved only when an entry was actually removed, so groups that never
                // had one cause no write.
                if (currentMysteryModeMap.remove(groupId) != null) {
                    GroupUtils.saveMysteryModeUsersMap(currentMysteryModeMap)
                }
                return
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            recordException(
                LoggingTag.LEADERBOARD,
                e,
                "Failed to update mystery mode users for $groupId: ${e.message}",
                true,
                null,
            )
            // When the database check fails the map is left untouched and the board data is not
            // looked at.
            return
        }

        // Reached only when the stored group has mystery mode on; a board list without a "today"
        // day, matched ignoring case, returns without changing the map.
        try {
            // Extract user IDs from the "today" leaderboard data
            val todayData = leaderboardData
                ?.firstOrNull { it.day.equals("today", ignoreCase = true) }
                ?: return

            // Uses block users when the board has blocks, otherwise its flat user list.
            val userIds = collectUserIds(todayData)

            if (userIds.isEmpty()) {
                // Don't clear if we expected users but got none
                // Only clear if mystery mode is disabled
                if (!isMysteryModeEnabled) {
                    // An empty today board clears the group's users only when the caller passed
                    // false, as insertLeaderboardBoards always does.
                    GroupUtils.setMysteryModeGroupUsers(groupId, arrayListOf(), false)
                }
                return
            }

            // Update the mystery mode users map for this group
            GroupUtils.setMysteryModeGroupUsers(groupId, ArrayList(userIds), isMysteryModeEnabled)
        } catch (e: CancellationException) {
            // Cancellation is rethrown here too; any other failure is logged and the map keeps its
            // previous state.
            throw e
        } catch (e: Exception) {
            // Log error but don't crash
            recordException(
                LoggingTag.LEADERBOARD,
                e,
                "Failed to update mystery mode users for $groupId: ${e.message}",
                true,
                null,
            )
        }
    }

    suspend fun getUserGroupWithCount(groupId: String): GroupWithUserCount? {
        // Null only when no group row exists; a missing or unreadable count becomes 0.
        val userGroup = userGroupDao.getByUserId(groupId)?.userGroup ?: return null
        val count = getGroupUserCount(groupId) ?: 0
        return GroupWithUserCount(userGroup, count)
    }

    fun getUserGroupWithCountFlow(groupId: String): Flow<GroupWithUserCount?> {
        val groupFlow = userGroupDao.observeByUserId(groupId)
        val countFlow = keyValueDao.observeValue(groupUserCountKey(groupId)).map { countStr ->
            countStr?.trim()?.toIntOrNull() ?: 0
        }
        // combine emits once both flows have produced a value, then again whenever either changes;
        // a deleted group emits null, and count text is trimmed, so " 7 " gives 7 and anything
        // unparseable gives 0.
        return combine(groupFlow, countFlow) { group, count ->
            if (group != null) {
                GroupWithUserCount(group.userGroup!!, count)
            } else {
                null
            }
        }
    }

    /**
     * Rows whose userGroup is null are dropped instead of emitted.
     */
    fun getGroupsFlow(): Flow<List<UserGroup>> =
        userGroupDao.observeAll().map { rows -> rows.mapNotNull { it.userGroup } }

    /** The user's own steps on the stored leaderboard of a group and day type; null until stored. */
    fun getMyStepCount(groupId: String, dayType: DayType, userId: String): Flow<Double?> =
        leaderboardUserDao.observeLeaderboard(userId, groupId, dayType.name.lowercase())
            .map { it?.leaderboardUserData?.steps }

    /**
     * A null role returns every group; otherwise rows are fetched by the role's lowercased name,
     * and each group then costs one key-value read for its count, defaulting to 0.
     */
    suspend fun getGroupsWithUserCount(position: GroupRole?): List<GroupWithUserCount> {
        val groups = (position?.let { userGroupDao.getByRole(it.name.lowercase()) } ?: userGroupDao.getAll()).map { it.userGroup }
        return groups.map { group ->
            GroupWithUserCount(group, getGroupUserCount(group.groupId) ?: 0)
        }
    }

    suspend fun insertGroups(groups: List<UserGroup>?) {
        // The list index is stored with each group so its order survives; a null list leaves the
        // table untouched, although the mystery-mode map is still emptied below.
        database.withTransaction {
            groups?.let { userGroupDao.replaceAll(it.mapIndexed { index, group -> UserGroupEntity(group, index) }) }
        }

        // Reset mystery mode state for groups that have mystery mode disabled
        groups?.forEach { group ->
            if (group.isMysteryModeEnabled == false) {
                // Only an explicit false resets the seen flag; a null flag leaves it as it was.
                GroupUtils.setMysteryModeSeen(group.groupId, false)
            }
        }

        // Also clean up groups that are no longer in the user's group list
        try {
            // A null list empties the whole mystery-mode map; otherwise GroupUtils receives the
            // ids still present and the ids with mystery mode explicitly off.
            if (groups == null) {
                GroupUtils.saveMysteryModeUsersMap(emptyMap())
            } else {
                val groupIds = groups.map { it.groupId }.toSet()
                GroupUtils.removeMysteryModeUsers(
                    groupIds,
                    groups
                        .filter { it.isMysteryModeEnabled == false }
                        .map { it.groupId }
                        .toSet()
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown; other map failures are logged and do not stop the position
            // check below.
            throw e
        } catch (e: Exception) {
            recordException(
                LoggingTag.LEADERBOARD,
                e,
                "Failed to sync mystery mode map: ${e.message}",
                true,
                null,
            )
        }

        // Check if current group's position changed after database transaction is complete
        val currentGroup = GroupsState.currentGroup
        // Read after the transaction, so the comparison uses the list just stored.
        val currentGroupId = currentGroup?.userGroup?.groupId

        if (currentGroupId != null) {
            // Read from the flow value to compare with new position
            val currentPosition = GroupsState.selectedGroupFlow.value?.position
            // Positions are 1-based: a group at index 2 gives 3, a selected group missing from the
            // list gives -1 + 1 = 0, and a null list gives null, each of which differs from any
            // stored position.
            val newPosition = groups?.indexOfFirst { it.groupId == currentGroupId }?.plus(1)

            // Only trigger if position actually changed
            if (currentPosition != newPosition) {
                if (AppModule.isDebugLoggingEnabled()) {
                    logWithTag(
                        "D:",
                        "Position changed current : $currentPosition, new position : $newPosition",
                        LoggingTag.GROUPS
                    )
                }
                // Re-targets the same group id so the selection picks up its new position.
                GroupsState.navigateToGroup(
                    origin = "newPosition",
                    targetGroupToken = currentGroupId
                )
            }
        }
    }

    suspend fun insertLeaderboardBoards(boards: List<LeaderboardDayData>, groupId: String) {
        // Deleting the group's day rows and inserting the new ones in one transaction keeps
        // readers from seeing a mix of old and new boards.
        database.withTransaction {
            val dao = leaderboardDayDao
            dao.deleteGroupData(groupId)
            dao.insertBoard(
                boards.map { board ->
                    val conversionPair = board.toLeaderboardEntities(groupId)
                    conversionPair.first to conversionPair.second
                }
            )
        }
        // Also update the mystery mode users map when inserting leaderboard data
        updateMysteryModeUsersForLoadedGroup(groupId, boards, false)
    }

    suspend fun insertUsers(users: List<User>?) {
        // Null and empty lists return before touching preferences or the database.
        if (users.isNullOrEmpty()) return
        val sessionUserId = UserData.userId
        users.map {
            // Only the session user's entry also refreshes the stored name and, when present, the
            // profile picture URL, written synchronously with commit.
            if (it.userId == sessionUserId) {
                UserData.setUserName(it.firstName, it.lastName)
                if (it.profilePictureUrl != null) {
                    val profilePictureUrl = it.profilePictureUrl!!
                    val editor = AppModule.sharedPreferencesWrapper.preferences.edit()
                    editor.putString("userProfilePicUrl", profilePictureUrl)
                    editor.commit()
                }
            }
            UserEntity(it)
        }.let {
            // All users go to the DAO in a single insert call.
            userDao.insertEntities(it)
        }
    }

    fun observeUserGroupChunks(userIds: List<String>): Flow<List<User?>> {
        // Returns one empty emission directly, since combine needs at least one source flow.
        if (userIds.isEmpty()) return flowOf(emptyList())
        // Splitting limits each query to at most 800 ids, so 1,700 ids become three queries of
        // 800, 800 and 100 whose results are merged.
        val chunks = userIds.chunked(800)
        val flows = chunks.map { insUsersChunk ->
            userDao.observeByUserIds(insUsersChunk)
        }
        // Results are flattened in chunk order, null chunk results are dropped, and distinct
        // removes users appearing more than once.
        return combine(*flows.toTypedArray())
            { chunkResults ->
                chunkResults
                    .filterNotNull()
                    .flatten()
                    .map { it.user }
                    .distinct()
            }

    }

    suspend fun clearUserData() {
        // All steps share one try, so a failure stops the remaining deletions and is only logged,
        // letting logout continue.
        try {
            // 1. Clear user data (groups, users, leaderboards)
            userGroupDao.deleteAll()
            leaderboardDayDao.deleteAll()
            leaderboardUserDao.deleteAll()
            userDao.deleteAll()
            historyDao.clearAll()

            // History cache is account-scoped recap data.
            recapYearStatsDao.deleteAll()

            // Session-scoped preference caches
            keyValueDao.clearByKey(StreakType.TODAY.key)
            // Both streak entries are session data and are removed with the rest of the account's
            // cache.
            keyValueDao.clearByKey(StreakType.YESTERDAY.key)

            // Chat drafts
            keyValueDao.deleteByKey("draft:friend:")
            keyValueDao.deleteByKey("draft:group:")

            // Inbox messages
            keyValueDao.clearByKey("inbox:messages")

            // Group chat caches
            keyValueDao.deleteByKey("gc:firstpage:")
            keyValueDao.deleteByKey("gchatPrev:")
            // Matches the prefix groupUserCountKey builds, which covers the cached counts of every
            // group.
            keyValueDao.deleteByKey("group_user_count_")

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Log error but don't crash - logout can proceed
            recordException(
                LoggingTag.APP,
                e,
                "Failed to cleanup user-specific keyValueDao data on logout: ${e.message}",
                true,
                null,
            )
        }
    }

    suspend fun deleteGroup(groupId: String) {
        // Each DAO is given the group id; the four calls are not wrapped in a transaction.
        userGroupDao.deleteByUserId(groupId)
        leaderboardDayDao.deleteForUser(groupId)
        leaderboardUserDao.deleteByDay(groupId)
        keyValueDao.clearByKey(groupUserCountKey(groupId))
    }

    /**
     * Store streak information
     */
    suspend fun storeStreakInfo(streakInfo: StreakInfo) {
        // The key comes from the streak type, so each StreakType has one JSON entry, which later
        // stores for that type write again.
        keyValueDao.insertEntities(
            listOf(KeyValueEntity(
                streakInfo.type.key,
                streakInfo.toJson()
            ))
        )
    }

    /**
     * Get streak information
     */
    suspend fun getStreakInfo(type: StreakType): StreakInfo? {
        // Null when nothing is stored for the type; otherwise the text is parsed by
        // StreakInfo.from.
        val key = keyValueDao.getValue(type.key)
        return key?.let { StreakInfo.from(it) }
    }


    /**
     * Store step sync response from server
     * Parse and store users, groups and streaks
     */
    suspend fun storeStepSyncResponse(response: StepSyncResponse) {
        // Store users
        insertUsers(response.users)

        // Store groups
        insertGroups(response.userGroups)

        // Use response to update streaks
        val day = "today"
        // Unlike the mystery-mode lookup, the day match here is case-sensitive; a missing board
        // stores an empty date, and a missing streak count stores 0.
        val todayStreakData =
            response.leaderboardDayList?.firstOrNull { it.day == day }
        val todayStreak = StreakInfo(
            StreakType.TODAY,
            response.todayStreak ?: 0,
            todayStreakData?.date ?: ""
        )

        // Users and groups are stored before streaks, so insertGroups has already updated the
        // mystery-mode map and navigation by this point.
        storeStreakInfo(todayStreak)

        // Use response to update streaks
        val day2 = "yesterday"
        val yesterdayStreakData =
            response.leaderboardDayList?.firstOrNull { it.day == day2 }
        val yesterdayStreak = StreakInfo(
            StreakType.YESTERDAY,
            response.yesterdayStreak ?: 0,
            yesterdayStreakData?.date ?: ""
        )

        // Stored the same way as today's streak, under the YESTERDAY key.
        storeStreakInfo(yesterdayStreak)

    }


    companion object {
        /**
         * Non-null blocks take precedence even when empty, so a board with an empty block list
         * yields no ids even if its flat userData has users.
         */
        fun collectUserIds(data: LeaderboardDayData): List<String> {
            val blocks = data.blocks
            if (blocks != null) {
                return blocks.flatMap { block ->
                    (block.userData ?: emptyList()).map { it.userId }
                }
            }
            return (data.userData ?: emptyList()).map { it.userId }
        }

        /**
         * Turns one server board into its day row plus user rows for a group, giving every row the
         * same normalized day key.
         */
        fun LeaderboardDayData.toLeaderboardEntities(
            groupId: String,
        ): Pair<LeaderboardDayEntity, List<LeaderboardUserEntity>> {
            // A "custom" day is stored as the month board with isMonth=true
            val isMonth = day == "custom"
            // A "custom" board is stored under "month" with isCustom true; any other day keeps its
            // own text.
            val dayNormalized = if (isMonth) "month".lowercase() else day
            val entity = LeaderboardDayEntity(
                day = dayNormalized,
                date = date,
                endDate = endDate,
                isCustom = isMonth,
                totalSteps = totalSteps,
                averageSteps = averageSteps,
                groupId = groupId,
                middleSeeMore = middleSeeMore ?: false,
                bottomSeeMore = bottomSeeMore ?: false,
                goalMetByUserCount = goalMetByUserCount,
            )
            // In the block layout each user row keeps its block's index; a blank dateTime sets
            // steps to null on the incoming object itself before it is stored.
            val users = blocks
                ?.mapIndexed { blockIndex, block ->
                    (block.userData ?: emptyList()).map { board ->
                        // Clear steps if dateTime is empty
                        if (board.dateTime.isNullOrBlank()) {
                            board.steps = null
                        }
                        LeaderboardUserEntity(
                            board,
                            day = dayNormalized,
                            groupId = groupId,
                            blockIndex = blockIndex,
                        )
                    }
                }
                ?.flatten()
                ?: (userData ?: emptyList()).mapIndexed { index, rawBoard ->
                    // Ensure rank defaults to index + 1 if null
                    val board = rawBoard.copy(rank = rawBoard.rank ?: index + 1)
                    LeaderboardUserEntity(
                        board,
                        day = dayNormalized,
                        groupId = groupId,
                        blockIndex = 0,
                    )
                }
            return entity to users
        }

        /**
         * Builds keys such as "group_user_count_abc", the prefix that clearUserData deletes on
         * logout.
         */
        fun groupUserCountKey(groupToken: String): String =
            "group_user_count_$groupToken"
    }
}
