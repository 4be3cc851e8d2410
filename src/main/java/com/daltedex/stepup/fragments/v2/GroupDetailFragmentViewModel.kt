/*
 * Holds the group detail screen's state: input parameters, the UI state, a channel of one-off
 * events, and a loading flag that gates friend actions. Creating the view model starts loadData in
 * viewModelScope, and any failure is logged under GROUPS. runFriendAction checks the network
 * first, then the loading flag, and clears the flag on both success and failure.
 * friendActionInProgressFlow combines isLoading with selectedFriend. updateSeeMoreLoading rewrites
 * the see-more items and the state flag together.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class GroupDetailFragmentViewModel(val savedState: SavedStateHandle) : ViewModel() {

    /**
     * Starts with no group id, today's day type and the FRIENDS group type, so readers must handle
     * a null groupId.
     */
    val inputData = MutableStateFlow(
        GroupDetailFragmentInputData(
            groupId = null,
            dayType = DayType.today,
            groupType = GroupType.FRIENDS,
        )
    )
    val uiState = MutableStateFlow(GroupDetailFragmentUIState())
    /** True while the current state is a failed load. */
    val showErrorToastLauncher = uiState.map { it.isError }

    /**
     * Buffered, so trySend can queue an alert while no collector is receiving, up to the buffer's
     * capacity; receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<GroupDetailFragmentEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private val _loadingState = MutableStateFlow(false)
    val isLoading = _loadingState.asStateFlow()
    /**
     * Gives code in the same module the writable flag that isLoading only exposes read-only.
     */
    internal val loadingState get() = _loadingState

    /**
     * friendActionInProgressFlow reads this when isLoading changes, so set it before calling
     * runFriendAction to tag the right friend.
     */
    var selectedFriend: FriendInformation? = null
    /** The id of the selected friend while a friend action runs, else null. */
    val friendActionInProgressFlow = isLoading.map { if (it) selectedFriend?.id else null }

    init {
        viewModelScope.launchIO({ loadData() }, { logError(LoggingTag.GROUPS, it, "loadData") })
    }

    fun runFriendAction(
        actionName: String,
        onSuccess: () -> Unit,
        action: suspend () -> Result<Unit>,
        isBlock: Boolean,
    ) {
        // Checked before the busy flag, so the offline alert shows even while another action runs,
        // and the flag is never set when offline.
        if (!NetworkModule.isNetworkAvailable()) {
            val alert = CommonAlerts.noNetworkAlert(AppModule.applicationContext)
            eventChannel.trySend(GroupDetailFragmentEvent.ShowAlert(alert))
            return
        }
        // Ignore the request while another friend action is still running
        if (_loadingState.value) return
        // Set before launching, so a second call arriving before the coroutine starts is already
        // rejected.
        _loadingState.value = true
        viewModelScope.launchIO({
            val result = action()
            // Cleared before onSuccess runs, so it sees isLoading as false; a failed Result only
            // clears the flag, with nothing logged.
            _loadingState.value = false
            if (result.isSuccess) onSuccess()
        }, {
            // Clearing the flag on an exception too keeps one failure from blocking every later
            // friend action.
            _loadingState.value = false
            logError(LoggingTag.GROUPS, it, actionName)
        })
    }

    /**
     * Sets each see-more item's isLoading and the state's isSeeMoreLoading in a single assignment,
     * so collectors never see the two disagree; other items pass through unchanged.
     */
    fun updateSeeMoreLoading(isLoading: Boolean) {
        val state = uiState.value
        val items = state.uiItems.map { item ->
            when (item) {
                is MiddleSeeMoreVo -> item.copy(isLoading = isLoading)
                is BottomSeeMoreVo -> item.copy(isLoading = isLoading)
                else -> item
            }
        }
        uiState.value = state.copy(uiItems = items, isSeeMoreLoading = isLoading)
    }
}
