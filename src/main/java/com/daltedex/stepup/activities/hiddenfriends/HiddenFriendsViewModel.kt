/*
 * Keeps the hidden-friends screen state in a StateFlow and exposes a buffered channel for one-shot
 * UI commands. fetchHiddenFriends loads hidden users from FriendRelationshipRepository on an IO
 * coroutine and keeps the entries that have a non-blank id. When the preference marks Yesterday
 * Bot as hidden, it also puts a synthetic Yesterday Bot entry first. Tapping a person opens an
 * options sheet whose unhide button goes through unhide. That path either clears the local
 * preference for Yesterday Bot or calls the backend, and both success paths refetch and then show
 * a confirmation dialog. Unhide errors clear the unhiding flag and show an alert, while load
 * failures put a messaging state in place of the list.
 */
package com.daltedex.stepup.activities.hiddenfriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.base.noConnectionMessagingState
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.friends.FriendActions
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.friends.HiddenFriendsMigration
import com.daltedex.stepup.friends.toFriendRef
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotComposer
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotState
import com.daltedex.stepup.stepmodel.friends.FriendRef
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import unnamed.HiddenFriendsAction
import unnamed.HiddenFriendsOpenProfileAction
import unnamed.getStringRes

class HiddenFriendsViewModel : ViewModel() {

    /**
     * The state starts as loading with an empty list. isMigrated is read again after each
     * successful fetch, but this class never updates showResetMigration after it is built here.
     */
    val _uiState = MutableStateFlow(
        HiddenFriendsUIState(
            isLoading = true,
            messagingState = null,
            people = emptyList(),
            isUnhiding = false,
            isMigrated = HiddenFriendsMigration.isMigrationDone(),
            showResetMigration = AppModule.isFeatureEnabled(),
            optionsBottomSheetV2Vo = null,
            composeAlertDialogVo = null,
        )
    )
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * With a BUFFERED channel, senders suspend only once the buffer is full. receiveAsFlow hands
     * each event to just one collector, so the commands are not broadcast.
     */
    val _eventChannel = Channel<HiddenFriendsUICommand>(Channel.BUFFERED)
    val eventFlow = _eventChannel.receiveAsFlow()

    /**
     * Tracks the running load so that a new fetch can cancel it. Without this, two loads could
     * finish out of order and an older list could overwrite a newer one.
     */
    private var fetchJob: Job? = null

    fun fetchHiddenFriends() {
        // With no network, the method returns before any job starts. The no-connection message
        // replaces the current state only when the state is not idle.
        if (!NetworkModule.isNetworkAvailable()) {
            if (!_uiState.value.isIdle) {
                _uiState.update { uiState ->
                    uiState.copy(
                        isLoading = false,
                        messagingState = noConnectionMessagingState(
                            { HiddenFriendsAction(this, 1).invoke() },
                        )
                    )
                }
            }
            return
        }

        if (!_uiState.value.isIdle) {
            _uiState.update { uiState ->
                uiState.copy(
                    isLoading = true,
                    messagingState = null,
                )
            }
        }

        // Cancels the earlier load before launching the new one, so only the latest fetch writes
        // people into the state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launchIO(
            block = {
                val hiddenUsers = FriendRelationshipRepository.getHiddenUsers()
                if (hiddenUsers.isFailed) {
                    // A failed result follows the same idle check as a thrown error. When the
                    // state is idle, it is left unchanged.
                    if (!_uiState.value.isIdle) { showLoadError() }
                } else {
                    val friends = mutableListOf<FriendRef>()

                    // Add actual backend-hidden entries, skipping those without an id
                    for (hidden in hiddenUsers.data!!) {
                        val id = hidden.id
                        // Entries with a null or blank id are dropped, and a null type or name
                        // becomes an empty string. For example, three hidden entries where one has
                        // id "" produce two FriendRefs.
                        val friend = if (id != null && id.isNotBlank()) {
                            FriendRef(id, hidden.type ?: "", hidden.firstName ?: "", hidden.lastName ?: "")
                        } else {
                            null
                        }
                        friend?.let { friends.add(it) }
                    }

                    // if YB is hidden in prefs, add synthetic entry
                    val ybHiddenInPrefs = AppPref.yesterdayBotHidden && AppPref.getDaysSinceInstall() >= 2L
                    if (ybHiddenInPrefs) {
                        // Index 0 puts Yesterday Bot above every backend entry.
                        friends.add(0, YesterdayBotComposer.buildFriendInformation().toFriendRef())
                    }

                    // Replaces the whole people list rather than merging into it, and reads the
                    // migration flag again.
                    _uiState.update { uiState ->
                        uiState.copy(
                            isLoading = false,
                            messagingState = null,
                            people = friends,
                            isMigrated = HiddenFriendsMigration.isMigrationDone()
                        )
                    }
                }
            },
            onError = { t ->
                if (t.shouldReport()) {
                    // Throwables that should not be reported skip logging but still show the load
                    // error below.
                    recordException(LoggingTag.APP, t, "HiddenFriends:fetch ${t.message}", true, null)
                }
                if (!_uiState.value.isIdle) {
                    showLoadError()
                }
            }
        )
    }

    /**
     * Only toggles isUnhiding; isLoading is left untouched.
     */
    fun setLoading(isUnhiding: Boolean) {
        _uiState.update { uiState ->
            uiState.copy(isUnhiding = isUnhiding)
        }
    }

    /** A tap on a hidden person asks whether to unhide them. */
    fun openProfile(person: FriendRef) {
        val context = AppModule.context
        _uiState.update { uiState ->
            uiState.copy(
                optionsBottomSheetV2Vo = OptionsBottomSheetV2Vo(
                    title = context.getString(R.string.hidden_friends_unhide_on, person.fullName),
                    buttons = listOf(DialogContentButtonVo(context.getString(R.string.action_unhide), { unhide(person) })),
                    cancelButtonText = context.getString(R.string.f_cancel),
                )
            )
        }
    }

    /** The menu offers resetting the migration, where that is enabled. */
    fun onMenuClick() {
        if (!_uiState.value.showResetMigration) return
        val context = AppModule.context
        _uiState.update { uiState ->
            uiState.copy(
                optionsBottomSheetV2Vo = OptionsBottomSheetV2Vo(
                    title = null,
                    buttons = listOf(DialogContentButtonVo(context.getString(R.string.hidden_friends_reset_migration), {
                        // Closes the sheet before running the action, so the sheet does not stay
                        // open over whatever the action shows.
                        onOptionsBottomSheetItemClick(null)
                        HiddenFriendsAction(this, 0).invoke()
                    })),
                    cancelButtonText = context.getString(R.string.f_cancel),
                )
            )
        }
    }

    /** Closes the sheet (a null vo closes whichever is shown). */
    fun onOptionsBottomSheetItemClick(vo: OptionsBottomSheetV2Vo?) {
        // Passing null closes any open sheet. A non-null vo that no longer matches the shown sheet
        // leaves the newer sheet open.
        _uiState.update { if (vo == null || it.optionsBottomSheetV2Vo == vo) it.copy(optionsBottomSheetV2Vo = null) else it }
    }

    /** Closes the dialog if it is still the one shown. */
    fun onHiddenFriendsConfirmed(vo: ComposeAlertDialogVo) {
        // Equality with the shown vo prevents a late callback from an older dialog from closing a
        // newer one.
        _uiState.update { if (it.composeAlertDialogVo == vo) it.copy(composeAlertDialogVo = null) else it }
    }

    /**
     * Runs only while the list is shown and no unhide is running. Yesterday Bot is unhidden
     * locally; others need the network.
     */
    private fun unhide(person: FriendRef) {
        onOptionsBottomSheetItemClick(null)
        val state = _uiState.value
        // Checks a single snapshot of the state, so taps made while an unhide is running do
        // nothing.
        if (!state.isIdle || state.isUnhiding) return
        // The Yesterday Bot path skips the network check and never sets isUnhiding, because it
        // only changes local state.
        if (person.id == "local_yb_id") {
            viewModelScope.launchIO({ unhideYesterdayBot(person) }) { t -> handleUnhideError(t) }
        } else if (!NetworkModule.isNetworkAvailable()) {
            // With no network, the method only shows an alert; it starts no coroutine and sets no
            // loading flag.
            showAlert(CommonAlerts.createAlert(AppModule.context))
        } else {
            // Set synchronously before launching, so a second tap made before the request finishes
            // hits the isUnhiding guard.
            setLoading(true)
            viewModelScope.launchIO({ unhideFriend(person) }) { t -> handleUnhideError(t) }
        }
    }

    fun showAlert(fcDialog: ComposeAlertDialogVo) {
        _uiState.update { uiState ->
            uiState.copy(composeAlertDialogVo = fcDialog)
        }
    }

    fun showLoadError() {
        _uiState.update { uiState ->
            uiState.copy(
                isLoading = false,
                messagingState = MessagingState(
                    2131230981,
                    message = getStringRes(2131886454),
                    buttonTitle = AppModule.context.getString(2131887287),
                    buttonAction = { HiddenFriendsAction(this, 2).invoke() },
                )
            )
        }
    }

    fun confirmUnhide(friend: FriendRef) {
        val context = AppModule.application
        val title = context.getString(R.string.hidden_friends_unhide_on, friend.fullName)
        val positive = context.getString(R.string.popup_ok)

        // Yesterday Bot gets a dialog with only the OK button. Other friends get a go-to-profile
        // positive button and OK as the negative button.
        val alert = if (friend.id == "local_yb_id") {
            // Yesterday Bot has no profile to open, so the dialog only confirms
            ComposeAlertDialogVo(
                title = title,
                positiveButtonText = positive,
            )
        } else {
            val action = HiddenFriendsOpenProfileAction(this, friend, 0)
            ComposeAlertDialogVo(
                title = title,
                positiveButtonText = context.getString(R.string.action_go_to_profile),
                positiveButtonLambda = { action.invoke() },
                negativeButtonText = positive,
            )
        }
        showAlert(alert)
    }

    suspend fun unhideFriend(friend: FriendRef) {
        val result = FriendRelationshipRepository.unhideUser(friend.id, friend.type)
        // Runs on both success and failure, after the request returns. A thrown exception skips
        // this line and is handled by handleUnhideError instead.
        setLoading(false)
        if (result.isSuccess) {
            // --------- Analytics --------------->>>>>
            FirebaseAnalyticsHelperKotlin.logUnblockedFriend(
                id = friend.id,
                type = friend.type,
                source = if (FriendActions.isBotOrSystemUser(friend.id, friend.type)) "UnhideBot" else "UnhideFriend",
            )
            // fetchHiddenFriends launches its own job, so the confirmation dialog appears without
            // waiting for the refreshed list.
            fetchHiddenFriends()
            confirmUnhide(friend)
        } else {
            // A failed result shows the alert without recording anything, unlike the thrown errors
            // that handleUnhideError logs.
            showAlert(HiddenFriendsAlerts.createHiddenFriendsAlert(AppModule.application))
        }
    }

    fun handleUnhideError(t: Throwable) {
        // Clears isUnhiding first; otherwise the guard in unhide would block every later attempt.
        setLoading(false)
        if (t.shouldReport()) {
            recordException(
                LoggingTag.APP,
                t,
                "HiddenFriends:unhide ${t.message}",
                true,
                null
            )
        }
        showAlert(HiddenFriendsAlerts.createHiddenFriendsAlert(AppModule.application))
    }

    suspend fun unhideYesterdayBot(friend: FriendRef) {
        // The preference is cleared before the refetch below, so the fetch no longer adds the
        // synthetic Yesterday Bot entry.
        AppPref.yesterdayBotHidden = false
        // Emits a new state to UserRepository's Yesterday Bot flow, so collectors of that flow see
        // the change as well as the preference.
        UserRepository.yesterdayBotState.emit(YesterdayBotState(false, null, null))

        FirebaseAnalyticsHelperKotlin.logUnblockedFriend(
            id = "local_yb_id",
            type = friend.type,
            source = "UnhideBot"
        )

        fetchHiddenFriends()
        confirmUnhide(friend)
    }
}
