/*
 * Keeps the leaderboard boards for each day type and group by merging boards stored through the
 * local data source with expanded boards fetched from the network and held in memory. observeBoard
 * combines the stored day and user rows with an in-memory overlay flow for each BoardKey.
 * expandMiddle and expandBottom raise the counts in expansionStates and call fetchAndApplyOverlay,
 * which fetches the board, stores its users and admin roles, and publishes the result as the
 * overlay. When the server reports that a board is still seeding, pollUntilReady retries after a
 * delay. clearCache sets every overlay to null, so observers fall back to the stored boards.
 */
package com.daltedex.stepup.repositories.leaderboard

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.LeaderboardDayData
import com.daltedex.stepup.network.beans.StepSyncResponse
import com.daltedex.stepup.network.beans.User
import com.daltedex.stepup.repositories.SULocalDataSource
import com.daltedex.stepup.repositories.formatter
import com.daltedex.stepup.stepmodel.DayType
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class LeaderboardRepository(
    private val dataSource: SULocalDataSource
) {

    /**
     * day is the lowercased DayType name, so DayType.month gives "month". observeBoard and
     * resolveIsCustom build the same string by hand, while publishBoard keys by the stored
     * entity's own day string.
     */
    data class BoardKey(val day: String, val groupId: String) {
        companion object {
            fun create(type: DayType, groupId: String) =
                BoardKey(type.name.lowercase(), groupId)
        }
    }

    /**
     * One flow per key holding the expanded overlay, where null means no overlay. Flows are
     * created on the first observe or publish and are never removed, so collectors stay attached
     * across clearCache.
     */
    private val boards = ConcurrentHashMap<BoardKey, MutableStateFlow<LeaderboardBoard?>>()
    /**
     * The middle and bottom counts last requested for each key, reused by
     * refreshExpandedOverlayIfNeeded.
     */
    private val expansionStates = ConcurrentHashMap<BoardKey, LeaderboardExpansionState>()
    private val adminIdsByGroup = ConcurrentHashMap<String, MutableSet<String>>()
    /**
     * Keys with a refresh in flight, so an overlapping refresh for the same key returns at once.
     */
    private val refreshingKeys = ConcurrentHashMap.newKeySet<BoardKey>()

    /** The in-memory boards and their expansions by key, for a caller that drops one group's data. */
    val boardFlows: Map<BoardKey, MutableStateFlow<LeaderboardBoard?>> get() = boards
    /**
     * This is the live map, so removing entries changes the repository's own expansion state.
     */
    val cache: MutableMap<BoardKey, LeaderboardExpansionState> get() = expansionStates

    /**
     * Emits null until a stored day row exists. The stored board always carries counts 0 and 0,
     * and a non-null overlay replaces it entirely.
     */
    fun observeBoard(type: DayType, groupId: String): Flow<LeaderboardBoard?> {
        val dayString = type.name.lowercase()
        val dayFlow = dataSource.leaderboardDayDao.observeByDayAndGroup(dayString, groupId)
        val usersFlow = dataSource.leaderboardUserDao.observeByDayAndGroup(dayString, groupId)

        val defaultDayFlow = combine(dayFlow, usersFlow) { day, users ->
            day?.let { LeaderboardBoard(it, users, 0, 0) }
        }

        // An expanded board published in memory takes precedence over the stored default
        val overlayFlow = boards.getOrPut(BoardKey(dayString, groupId)) { MutableStateFlow(null) }
        // combine re-emits whenever either side changes, for example on a users update while an
        // overlay is shown, and distinctUntilChanged drops equal results.
        return combine(defaultDayFlow, overlayFlow) { default, overlay ->
            overlay ?: default
        }.distinctUntilChanged()
    }

    /**
     * Takes one snapshot, reading only the first emission of the day flow, and returns null when
     * no day row is stored.
     */
    suspend fun loadDefaultBoard(type: DayType, groupId: String): LeaderboardBoard? {
        val dayString = type.name.lowercase()
        val day = dataSource.leaderboardDayDao.observeByDayAndGroup(dayString, groupId).first()
            ?: return null
        val users = dataSource.leaderboardUserDao.getByDayAndGroup(dayString, groupId)
        return LeaderboardBoard(day, users, 0, 0)
    }

    fun publishBoard(groupId: String, dayData: LeaderboardDayData, middleCount: Int, bottomCount: Int) {
        val (dayEntity, userEntities) = with(SULocalDataSource) { dayData.toLeaderboardEntities(groupId) }
        val board = LeaderboardBoard(dayEntity, userEntities, middleCount, bottomCount)
        // getOrPut creates the flow if nobody observes yet, so a later observeBoard still picks up
        // this overlay.
        boards.getOrPut(BoardKey(dayEntity.day, groupId)) { MutableStateFlow(null) }.value = board
    }

    suspend fun expandMiddle(type: DayType, groupId: String) {
        val key = BoardKey.create(type, groupId)
        val currentState = expansionStates.getOrPut(key) { LeaderboardExpansionState(type, 0, 0) }
        // Adds one middle row per call, so the state (0,0) becomes (1,0).
        val middleCount = currentState.middleCount + 1
        val bottomCount = currentState.bottomCount
        // The raised counts are stored before the fetch, so a failed fetch still leaves them for
        // the next refresh.
        expansionStates[key] = LeaderboardExpansionState(type, middleCount, bottomCount)
        val isCustom = resolveIsCustom(type, groupId)
        fetchAndApplyOverlay(groupId, type, isCustom, middleCount, bottomCount)
    }

    suspend fun expandBottom(type: DayType, groupId: String) {
        val key = BoardKey.create(type, groupId)
        val currentState = expansionStates.getOrPut(key) { LeaderboardExpansionState(type, 0, 0) }
        val middleCount = currentState.middleCount
        // Adds two bottom rows per call, so (1,0) becomes (1,2).
        val bottomCount = currentState.bottomCount + 2
        expansionStates[key] = LeaderboardExpansionState(type, middleCount, bottomCount)
        val isCustom = resolveIsCustom(type, groupId)
        fetchAndApplyOverlay(groupId, type, isCustom, middleCount, bottomCount)
    }

    suspend fun refreshExpandedOverlayIfNeeded(type: DayType, groupId: String) {
        // Friends boards and boards that were never expanded are not refreshed.
        if (groupId == FRIENDS_GROUP_ID) return
        val key = BoardKey.create(type, groupId)
        val state = expansionStates[key] ?: return
        if (state.middleCount <= 0 && state.bottomCount <= 0) return
        if (!refreshingKeys.add(key)) return
        try {
            val isCustom = resolveIsCustom(type, groupId)
            fetchAndApplyOverlay(groupId, type, isCustom, state.middleCount, state.bottomCount)
        } finally {
            refreshingKeys.remove(key)
        }
    }

    /**
     * A null groupId stores the friends board, and admin roles and polling apply only to a real
     * group. The poll passes no type, so pollUntilReady stores the whole day list instead of
     * publishing an overlay.
     */
    suspend fun storeInitialBoards(groupId: String?, response: StepSyncResponse) {
        val resolvedGroupId = groupId ?: FRIENDS_GROUP_ID
        if (groupId != null) {
            updateAdminRoles(groupId, response.users)
        }

        if (!response.leaderboardDayList.isNullOrEmpty()) {
            dataSource.insertLeaderboardBoards(response.leaderboardDayList, resolvedGroupId)
        }

        if (groupId != null && response.leaderboardStatus?.status == "seeding") {
            pollUntilReady(groupId, response.leaderboardStatus.retryAfterSeconds)
        }
    }

    suspend fun fetchAndApplyOverlay(
        groupId: String,
        type: DayType?,
        isCustom: Boolean,
        middleCount: Int,
        bottomCount: Int
    ) {
        // A month board marked custom is requested as "custom". A null type sends a null
        // timeframe.
        val timeframe = type?.let {
            if (it == DayType.month && isCustom) "custom"
            else it.name.lowercase()
        }

        // Today's date in the system zone, formatted with the shared formatter.
        val date = ZonedDateTime.now().format(formatter)
        val response = NetworkModule.stepUpEndPoints.getGroupLeaderboard(
            groupId, date, timeframe, middleCount, bottomCount, 10
        )

        // Failure, an empty body and an empty day list all end silently, leaving the previous
        // overlay in place.
        if (!response.isSuccessful) {
            logInfo(LoggingTag.LEADERBOARD, "expand failed code=${response.code()}")
            return
        }

        val syncResponse = response.body() ?: return

        if (syncResponse.status == "seeding") {
            // Suspends for the whole poll with the same arguments, so the caller returns only
            // after polling ends.
            pollUntilReady(groupId, syncResponse.retryAfterSeconds, type, isCustom, middleCount, bottomCount)
            return
        }

        // Only the first day of the list is used as the overlay.
        val day = syncResponse.leaderboardDayList?.firstOrNull() ?: return
        syncResponse.users?.let { users ->
            updateAdminRoles(groupId, users)
            // Users are stored before the board is published.
            dataSource.insertUsers(users)
        }
        publishBoard(groupId, day, middleCount, bottomCount)
        dataSource.updateMysteryModeUsersForLoadedGroup(groupId, listOf(day), true)
    }

    suspend fun pollUntilReady(
        groupId: String,
        initialRetrySeconds: Int?,
        type: DayType? = null,
        isCustom: Boolean = false,
        middleCount: Int = 0,
        bottomCount: Int = 0,
        maxAttempts: Int = 6
    ) {
        // With no server hint the wait is 2 seconds, so six seeding replies mean at least 12
        // seconds of delay before the poll gives up silently.
        var retrySeconds = initialRetrySeconds ?: 2
        repeat(maxAttempts) {
            // The delay comes before every request, including the first.
            delay(retrySeconds * 1000L)
            try {
                val timeframe = type?.let {
                    if (it == DayType.month && isCustom) "custom"
                    else it.name.lowercase()
                }
                val date = ZonedDateTime.now().format(formatter)
                val response = NetworkModule.stepUpEndPoints.getGroupLeaderboard(
                    groupId, date, timeframe, middleCount, bottomCount, 10
                )
                // 202 Accepted: the board is still being prepared, try again later
                if (response.code() == 202) {
                    retrySeconds = response.body()?.retryAfterSeconds ?: retrySeconds
                    // Moves on to the next attempt, keeping the wait from the body or the previous
                    // one.
                    return@repeat
                }
                // Any other unsuccessful code or a missing body stops polling without retrying.
                if (!response.isSuccessful) return
                val syncResponse = response.body() ?: return
                if (syncResponse.status != "seeding") {
                    syncResponse.users?.let { users ->
                        updateAdminRoles(groupId, users)
                        dataSource.insertUsers(users)
                    }
                    // No type means the initial load, which stores every day. Otherwise only the
                    // first day is published as an overlay.
                    if (type == null) {
                        syncResponse.leaderboardDayList?.let { dataSource.insertLeaderboardBoards(it, groupId) }
                    } else {
                        syncResponse.leaderboardDayList?.firstOrNull()?.let { day ->
                            publishBoard(groupId, day, middleCount, bottomCount)
                            dataSource.updateMysteryModeUsersForLoadedGroup(groupId, listOf(day), true)
                        }
                    }
                    return
                }
                retrySeconds = syncResponse.retryAfterSeconds ?: retrySeconds
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                recordException(LoggingTag.LEADERBOARD, e, "seeding poll failed", true, null)
                return
            }
        }
    }

    /** Drops the in-memory boards, expansions and admin ids; observers fall back to the stored boards. */
    fun clearCache() {
        // Keeps the flows in the map so existing collectors receive null and fall back to stored
        // data.
        boards.values.forEach { it.value = null }
        expansionStates.clear()
        adminIdsByGroup.clear()
    }

    suspend fun resolveIsCustom(type: DayType, groupId: String) : Boolean {
        val dayString = type.name.lowercase()
        // Prefers the overlay's day, then the stored day, and gives false when neither exists.
        val cached = boards[BoardKey(dayString, groupId)]?.value?.day
            ?: loadDefaultBoard(type, groupId)?.day
        return cached?.isCustom ?: false
    }

    /** The admin ids of each group, as the last stored boards gave them. */
    fun getAdminIdsByGroup(): Map<String, Set<String>> = adminIdsByGroup

    /**
     * A null list still creates an empty set for the group. Ids absent from the list keep their
     * earlier state, listed non-admins are removed, and admins are added.
     */
    fun updateAdminRoles(groupId: String, users: List<User>?) {
        val adminIds = adminIdsByGroup.getOrPut(groupId) { ConcurrentHashMap.newKeySet() }
        users.orEmpty().forEach { user ->
            if (user.role == "admin") adminIds += user.userId else adminIds -= user.userId
        }
    }

    companion object {
        private const val FRIENDS_GROUP_ID = "friends"
    }
}
