/*
 * Keeps the state behind a groups screen for one day type. It reads that day type from saved
 * state, turns the local groups flow into a list that starts with a Friends entry, and publishes
 * the list through uiState. A second coroutine joins navigation requests from GroupsState with
 * uiState. It resolves each request to a list index, emits the selection to
 * GroupsState.selectedGroupFlow, and then marks the request consumed. Step counts follow whichever
 * group is selected and are combined with parsed streak info for the caller.
 */
package com.daltedex.stepup.fragments.v2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.entity.LeaderboardDayEntity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.StreakInfo
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import unnamed.logWithTag
import java.util.Locale

/**
 * savedStateHandle must hold "day_type" set to a DayType entry name, or loadGroups puts the screen
 * into its error state.
 */
class GroupsHostFragmentViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The day type stays at today until loadGroups reads the argument; getStepChangeListener reads
     * it again each time the selection changes.
     */
    val inputState = MutableStateFlow(
        GroupsHostFragmentInputState(
            dayType = DayType.today,
        )
    )

    /**
     * Starts with an empty list and loading set to true, so navigation stays blocked until the
     * first list arrives.
     */
    val uiState = MutableStateFlow(GroupsHostUIState(emptyList(), true, false))

    /**
     * There is no replay, so late collectors miss older events; the single extra slot with
     * DROP_OLDEST lets emit return without suspending and keeps only the newest unread event.
     */
    private val navigateRequests = MutableSharedFlow<GroupsHostFragmentEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val navigateRequestsFlow: SharedFlow<GroupsHostFragmentEvent> = navigateRequests.asSharedFlow()
    var isFirstLoad = true

    init {
        // Both coroutines run at the same time; the navigation one waits on the filter until
        // loadGroups has produced a non-empty, loaded list.
        viewModelScope.launchIO({
            loadGroups()
        }, { throwable ->
            logError(LoggingTag.GROUPS, throwable, "Error while fetching groups")
        })

        viewModelScope.launchIO({
            subscribeToNavigateToGroupRequests()
        }, { throwable ->
            logError(LoggingTag.GROUPS, throwable, "Error while handling navigate to group request")
        })
    }

    /**
     * After the day type is resolved, this suspends inside collectLatest for as long as the groups
     * flow stays active.
     */
    suspend fun loadGroups() {
        val dayTypeArg = savedStateHandle.get<String>("day_type")
        // A missing key or a name that matches no entry gives null here.
        val dayType = DayType.entries.firstOrNull { it.name == dayTypeArg }
        if (dayType == null) {
            uiState.value = uiState.value.copy(
                isLoading = false,
                isError = true,
            )
            return
        }

        inputState.value = inputState.value.copy(
            dayType = dayType,
        )
        // A reload passes through loading, so the same list is shown again and its pending group
        // is selected.
        uiState.value = uiState.value.copy(isLoading = true)
        val suLocalDataSourceGroups = AppModule.suLocalDataSource.getGroupsFlow()
        // The groups flow goes through throttleLast with an 800 ms window before each list is
        // built.
        val dataFlow = suLocalDataSourceGroups.throttleLast(windowMs = 800)
        // collectLatest drops work on an older list when a newer one arrives.
        dataFlow.collectLatest { items ->
            val groups = items.map { UserGroup ->
                GroupVo(
                    dayType = dayType,
                    groupType = GroupType.USER_GROUP,
                    userGroup = UserGroup,
                )
            }.toMutableList()

            // Friends is always index 0. With zero groups the list is [FRIENDS, NO_GROUP]; with
            // groups g1 and g2 it is [FRIENDS, g1, g2].
            if (groups.isEmpty()) {
                groups.add(0, GroupVo(dayType, GroupType.NO_GROUP, null))
                groups.add(0, GroupVo(dayType, GroupType.FRIENDS, null))
            } else {
                groups.add(0, GroupVo(dayType, GroupType.FRIENDS, null))
            }

            // A null name is stored as an empty string; if two groups share an id, the later one
            // wins.
            GroupsState.groupNames = items.associateBy({ it.groupId }, { it.name ?: "" })

            uiState.value = uiState.value.copy(
                groupsList = groups,
                isLoading = false,
                isError = false,
            )
        }
    }

    private suspend fun subscribeToNavigateToGroupRequests() {
        // combine emits again when either side changes, so a request made before loading ends is
        // retried once the list arrives.
        val dataFlow = GroupsState.navigationEventFlow
            .combine(uiState) { a, b -> a to b }
            // "consumed" marks a request that has already been handled
            .filter { (groupId, state) ->
                groupId != "consumed" && !state.isLoading && state.groupsList.isNotEmpty()
            }
            .throttleLast(windowMs = 1000)
        dataFlow.collectLatest { (groupId, uiState) ->
            val newIndex = if (groupId == null) {
                uiState.groupsList.indexOfFirst { it.groupType == GroupType.FRIENDS }
            } else {
                uiState.groupsList.indexOfFirst { it.userGroup?.groupId == groupId }
            }

            val groupMenuStateFlow = GroupsState.selectedGroupFlow
            val currentIndex = groupMenuStateFlow.value?.position
            if (AppModule.isDebugLoggingEnabled()) {
                logWithTag(
                    "D:",
                    "navigateToGroupRequest:${inputState.value.dayType}" +
                        ":currentPosition:$currentIndex newPosition:$newIndex",
                    LoggingTag.GROUPS
                )
            }

            // A selection is emitted only when the index changes, so reselecting the current group
            // emits nothing.
            if (newIndex != -1 && (currentIndex == null || newIndex != currentIndex)) {
                val groupVo = uiState.groupsList[newIndex]
                GroupsState.currentGroup = groupVo
                groupMenuStateFlow.emit(SelectedGroupVo(groupVo, newIndex))
            }

            // At -1 the request is left pending, so a later list that contains the group can still
            // resolve it.
            if (newIndex != -1) {
                GroupsState.navigateToGroup("consumed", "consumed")
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getStepChangeListener(streakInfoJsonFlow: Flow<String>): Flow<StepChangeVo> {
        // flatMapLatest switches the step-count source whenever the selection changes; no
        // selection, or a group without an id, queries "friends".
        val stepCountFlow = GroupsState.selectedGroupFlow
            .map { it?.groupVo?.userGroup?.groupId }
            .flatMapLatest { groupId ->
                AppModule.suLocalDataSource.getMyStepCount(
                    groupId ?: "friends",
                    inputState.value.dayType,
                    UserRepository.getLoginToken()
                )
            }
        val streakInfoFlow = streakInfoJsonFlow.map { value ->
            StreakInfo.from(value)
        }
        // Nothing is emitted until both flows have produced a value; the goal is read from
        // preferences on each emission.
        return combine(stepCountFlow, streakInfoFlow) { step, streakInfo ->
            StepChangeVo(step, AppModule.sharedPreferencesWrapper.getInt("goalValue"), streakInfo)
        }
    }

    suspend fun getLeaderboardDaysBy(
        dayType: String,
        groupId: String,
    ): LeaderboardDayEntity? = withContext(Dispatchers.IO) {
        // Takes only the first value of the observing flow, making this a one-shot read on the IO
        // dispatcher.
        DBModule.getLeaderboardDayDao().observeByDayAndGroup(dayType, groupId).first()
    }

    /**
     * Groups of any other type log GroupView with an empty bundle; a user group without userGroup
     * or groupId returns without logging.
     */
    suspend fun logGroupViewAnalyticsEvent(groupVo: GroupVo) {
        val extra = Bundle(0)

        if (groupVo.groupType == GroupType.USER_GROUP) {
            groupVo.userGroup ?: return
            val groupId = groupVo.userGroup.groupId ?: return
            // The custom flag comes from the month leaderboard row for this group; a missing row
            // counts as not custom.
            val leaderboardDayEntity = DBModule.getLeaderboardDayDao().observeByDayAndGroup(
                day = "month".lowercase(Locale.ROOT),
                groupId = groupId
            ).first()
            val isCustom = leaderboardDayEntity != null && leaderboardDayEntity.isCustom
            val isMysteryMode = groupVo.userGroup.isMysteryModeEnabled == true
            // For example, custom and mystery mode both on give "MM_CustomDateRange", while
            // neither adds no Type key.
            val type = when {
                isCustom && isMysteryMode -> {
                    "MM_CustomDateRange"
                }

                isCustom -> {
                    "CustomDateRange"
                }

                isMysteryMode -> {
                    "MysteryMode"
                }

                else -> {
                    null
                }
            }
            if (type != null) {
                extra.putString("Type", type)
            }
        }

        AppModule.firebaseAnalyticsHelper.logEvent(
            "GroupView",
            extra
        )
    }
}
