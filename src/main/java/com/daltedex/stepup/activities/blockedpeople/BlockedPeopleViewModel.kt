/*
 * Keeps the blocked-people screen state in one MutableStateFlow, read through uiState, and sends
 * one-off commands through a buffered channel exposed as events. fetchBlockedPeople loads the list
 * from FriendRelationshipRepository and maps it to FriendRef. When it is offline or fails, it
 * shows a retry message unless a list is already shown. An Unblock event only opens a confirmation
 * dialog. Confirming calls unblock, which guards against running twice with isUnblocking and then
 * runs unblockBlockedFriend; on success that refetches the list.
 */
package com.daltedex.stepup.activities.blockedpeople

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.messagingStateWithText
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.friends.FriendRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import unnamed.getStringRes

internal class BlockedPeopleViewModel : ViewModel() {

    /**
     * This is internal so that unblockBlockedFriend and onUnblockError in this package can update
     * it. Starting with isLoading true keeps isIdle false, so a first fetch that is offline or
     * fails shows the retry message.
     */
    internal val _uiState: MutableStateFlow<BlockedPeopleUIState> = MutableStateFlow(
        BlockedPeopleUIState(
            isLoading = true,
            messagingState = null,
            people = emptyList(),
            isUnblocking = false,
            optionsBottomSheetV2Vo = null,
            composeAlertDialogVo = null
        )
    )
    val uiState: StateFlow<BlockedPeopleUIState> = _uiState.asStateFlow()

    /**
     * Each item sent here reaches a single collector through receiveAsFlow, and items wait in the
     * buffer while nothing collects.
     */
    internal val eventChannel: Channel<Any> = Channel(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    private var fetchJob: Job? = null

    fun fetchBlockedPeople() {
        // Offline: show the no-connection message unless content is already displayed.
        if (NetworkModule.isNetworkAvailable().not()) {
            // Example: on first launch isLoading is true, so isIdle is false and the message
            // replaces the spinner. Once a list is shown, isIdle is true, the list stays and the
            // call just returns.
            if (uiState.value.isIdle.not()) {
                _uiState.update { current ->
                    current.copy(
                        isLoading = false,
                        messagingState = messagingStateWithText { fetchBlockedPeople() }
                    )
                }
            }
            return
        }

        // Stops a fetch still in flight before starting another, so a retry tap and the refetch
        // after an unblock do not both run.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launchIO(
            block = {
                val result = FriendRelationshipRepository.getBlockedUsers()
                if (result.isFailed) {
                    // A failure while a list is shown leaves that list untouched; only the spinner
                    // or an existing message is replaced.
                    if (uiState.value.isIdle.not()) {
                        showLoadError()
                    }
                    return@launchIO
                }

                val mappedPeople = result.data
                    .mapNotNull { raw ->
                        val id = raw.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                        FriendRef(
                            id = id,
                            type = raw.type.orEmpty(),
                            firstName = raw.firstName.orEmpty(),
                            lastName = raw.lastName.orEmpty()
                        )
                    }

                _uiState.update { current ->
                    current.copy(
                        isLoading = false,
                        messagingState = null,
                        people = mappedPeople
                    )
                }
            },
            onError = { t ->
                if (t.shouldReport()) {
                    // Only throwables that pass shouldReport are recorded. The retry message is
                    // shown either way, under the same isIdle rule.
                    recordException(
                        LoggingTag.APP,
                        t,
                        "BlockedPeople:fetch ${t.message}",
                        true,
                        null
                    )
                }
                if (uiState.value.isIdle.not()) {
                    showLoadError()
                }
            }
        )
    }

    fun onEvent(event: BlockedPeopleUIEvent) {
        // trySend does not suspend, so if the buffer is full the OpenProfile command is dropped.
        when (event) {
            is BlockedPeopleUIEvent.OpenProfile -> eventChannel.trySend(BlockedPeopleUICommand.OpenProfile(event.person))
            // The unblock runs only once the user confirms it.
            is BlockedPeopleUIEvent.Unblock -> showAlert(
                ComposeAlertDialogVo(
                    title = AppModule.applicationContext.getString(
                        R.string.are_you_sure_you_unblock,
                        event.person.fullName
                    ),
                    positiveButtonText = AppModule.applicationContext.getString(R.string.yes_i_m_sure),
                    positiveButtonLambda = { unblock(event.person) },
                    negativeButtonText = AppModule.applicationContext.getString(R.string.f_cancel)
                )
            )
        }
    }

    /**
     * Runs only while the list is shown and no unblock is running. Offline, only an alert is shown.
     */
    private fun unblock(person: FriendRef) {
        val state = uiState.value
        if (!state.isIdle || state.isUnblocking) return
        if (!NetworkModule.isNetworkAvailable()) {
            showAlert(CommonAlerts.createAlert(AppModule.getApplicationContext()))
            return
        }
        // Setting the flag before launching makes the guard above reject a second confirmation
        // while one is running. The success path clears it in unblockBlockedFriend, and the error
        // handler below clears it here.
        _uiState.update { it.copy(isUnblocking = true) }
        viewModelScope.launchIO({ unblockBlockedFriend(person) }) {
            _uiState.update { current -> current.copy(isUnblocking = false) }
            showAlert(CommonAlerts.createAlertWithoutTitle(AppModule.getApplicationContext()))
        }
    }

    /** Closes the sheet if it is still the one shown. */
    fun dismissOptions(vo: OptionsBottomSheetV2Vo) = _uiState.update {
        if (it.optionsBottomSheetV2Vo == vo) it.copy(optionsBottomSheetV2Vo = null) else it
    }

    /** Closes the dialog if it is still the one shown. */
    fun dismissAlert(vo: ComposeAlertDialogVo) = _uiState.update {
        if (it.composeAlertDialogVo == vo) it.copy(composeAlertDialogVo = null) else it
    }

    fun showAlert(vo: ComposeAlertDialogVo?) {
        _uiState.update { current ->
            current.copy(composeAlertDialogVo = vo)
        }
    }

    fun showLoadError() {
        // update may run this lambda more than once under contention, so the strings are looked up
        // on each try. The button calls fetchBlockedPeople again, and isIdle stays false until a
        // fetch succeeds.
        _uiState.update { current ->
            val title = getStringRes(2131886454)
            val message = AppModule.applicationContext.getString(2131887287)
            current.copy(
                isLoading = false,
                messagingState = MessagingState(
                    2131230981,
                    message = title,
                    buttonTitle = message,
                    buttonAction = { fetchBlockedPeople() }
                )
            )
        }
    }

}
