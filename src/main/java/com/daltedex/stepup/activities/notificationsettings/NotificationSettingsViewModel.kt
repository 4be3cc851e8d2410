/*
 * Backs the notification settings screen by holding one UI state and a stream of one-off UI
 * commands. At start it shows any cached settings and also fetches them from the server, which
 * refreshes the cache. A toggle changes the UI state at once, then sends only the changed field to
 * the server; on success the cache is rewritten with the merged values. When a toggle needs the
 * system notification permission, a RequestPermission command goes to the UI and permissionFlow
 * records which toggle asked, so onRequestNotificationPermissionResult can finish that toggle.
 */
package com.daltedex.stepup.activities.notificationsettings

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.foregroundService.StepsListenerService
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.stepmodel.NotificationSettings
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.getStringRes

/**
 * Only Success carries toggle values; Loading means nothing has been shown yet, and several
 * methods use it to choose between a full-screen message and leaving the current content in place.
 */
class NotificationSettingsViewModel : ViewModel() {

    /**
     * Kept so that each loadSettings call cancels the request before it, and an older response
     * cannot overwrite a newer one.
     */
    private var loadSettingsJob: Job? = null
    /**
     * Set just before a permission request and cleared once the result arrives; null or TogglePush
     * both mean the master switch asked.
     */
    private var permissionFlow: NotificationPermissionFlow? = null
    internal val uiState = MutableStateFlow<NotificationSettingsUIState>(NotificationSettingsUIState.Loading)
    /**
     * With no replay, a command emitted while nothing collects is dropped; the buffer lets up to
     * seven pending commands wait without suspending the sender.
     */
    private val commandFlow = MutableSharedFlow<NotificationSettingsCommand>(extraBufferCapacity = 7)

    val stateFlow: StateFlow<NotificationSettingsUIState> = uiState
    val commands: SharedFlow<NotificationSettingsCommand> = commandFlow

    init {
        // The cache read and the network load below both write uiState, and nothing orders them,
        // so whichever finishes last decides what is shown.
        viewModelScope.launchIO(
            block = {
                val cached = UserRepository.getCachedNotificationSettings()
                if (cached != null) {
                    // When the system cannot show notifications the master switch is shown off,
                    // but the cached value itself is left unchanged.
                    val canShow = NotificationsHelper.canShowNotificationsInApp()
                    val toggleData = cached.toNotificationToggleData()
                    uiState.value = if (canShow) {
                        createSuccessState(toggleData)
                    } else {
                        createSuccessState(toggleData.copy(notificationsEnabled = false))
                    }
                }
                // With no cache the state is left as it is: Loading, so a failed network load can
                // replace it with a full-screen message, or what that load has already shown.
            },
            onError = { throwable: Throwable ->
                logError(
                    tag = LoggingTag.APP,
                    message = "loadFromCache",
                    throwable = throwable
                )
                uiState.value = NotificationSettingsUIState.Loading
            }
        )
        // Called right after the cache read is launched, not after it completes.
        loadSettings()
    }

    fun loadSettings() {
        // Offline with nothing on screen gives a full-screen message with Retry; offline with
        // settings already shown gives only a toast and keeps them.
        if (!NetworkModule.isNetworkAvailable()) {
            if (uiState.value is NotificationSettingsUIState.Loading) {
                showNoConnectionMessage()
            } else {
                Toast.makeText(
                    AppModule.appContext,
                    R.string.worker_state_no_connection,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        // Cancelling first means a Retry tap or repeated call leaves just one request in flight.
        loadSettingsJob?.cancel()
        loadSettingsJob = viewModelScope.launchIO(
            block = {
                val response = NetworkModule.stepUpEndPoints.getNotificationSettings(AppUtils.getUserId())

                when {
                    response.isSuccessful -> {
                        val settings = response.body()
                        if (settings != null) {
                            // The server copy goes into the cache before it is shown, so the next
                            // cache read at start matches what the user last saw.
                            UserRepository.storeNotificationSettings(settings)

                            val toggleData = settings.toNotificationToggleData()
                            uiState.value = if (NotificationsHelper.canShowNotificationsInApp()) {
                                createSuccessState(toggleData)
                            } else {
                                createSuccessState(toggleData.copy(notificationsEnabled = false))
                            }
                        } else if (uiState.value is NotificationSettingsUIState.Loading) {
                            showLoadFailedMessage()
                        }
                    }

                    // 801 is treated as a connectivity failure
                    response.code() == 801 -> {
                        // Only a still-empty screen gets the connectivity message.
                        if (uiState.value is NotificationSettingsUIState.Loading) {
                            showNoConnectionMessage()
                        }
                    }

                    // Any other failing status is ignored once content is shown.
                    uiState.value is NotificationSettingsUIState.Loading -> {
                        showLoadFailedMessage()
                    }
                }
            },
            onError = {
                logError(tag = LoggingTag.APP, message = "loadSettings", throwable = it)
                if (uiState.value is NotificationSettingsUIState.Loading) {
                    // Thrown errors follow the same rule: full-screen failure only while still
                    // Loading.
                    showLoadFailedMessage()
                }
            }
        )
    }

    /**
     * Rereads the system settings after permission or channel changes; it acts only on Success. It
     * can force the master switch off, never on: with canShow false and the switch true, the
     * result is false, while canShow true keeps whatever value was there.
     */
    fun refreshNotificationState() {
        val canShow = NotificationsHelper.canShowNotificationsInApp()
        val hasPermission = NotificationsHelper.areNotificationsAllowedInApp()

        val currentState = uiState.value
        if (currentState is NotificationSettingsUIState.Success) {
            uiState.value = currentState.copy(
                toggleData = currentState.toggleData.copy(
                    notificationsEnabled = if (!canShow) false else currentState.toggleData.notificationsEnabled
                ),
                notificationPermissionGranted = hasPermission
            )
        }
    }

    /**
     * Applies a partial change to the state: each null argument leaves its field alone. From any
     * state other than Success it starts from all toggles on, so
     * updateSuccessState(dailyGoalEnabled = false) while Loading yields Success with every toggle
     * on except daily goal.
     */
    fun updateSuccessState(
        notificationsEnabled: Boolean? = null,
        directMessageEnabled: Boolean? = null,
        groupMessageEnabled: Boolean? = null,
        dailyGoalEnabled: Boolean? = null,
        achievementsEnabled: Boolean? = null,
        passingFriendEnabled: Boolean? = null,
        otherEnabled: Boolean? = null,
        reactionsEnabled: Boolean? = null,
        stepListenerEnabled: Boolean? = null
    ) {
        // The step listener and permission values in this fallback come from createSuccessState,
        // read at call time.
        var successState = uiState.value as? NotificationSettingsUIState.Success
            ?: createSuccessState(
                NotificationToggleData(
                    notificationsEnabled = true,
                    directMessageNotificationsEnabled = true,
                    groupMessageNotificationsEnabled = true,
                    dailyGoalNotificationsEnabled = true,
                    achievementNotificationsEnabled = true,
                    passingFriendNotificationsEnabled = true,
                    otherNotificationsEnabled = true,
                    chatReactionsNotificationsEnabled = true
                )
            )

        notificationsEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(notificationsEnabled = it)
            )
        }
        directMessageEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(directMessageNotificationsEnabled = it)
            )
        }
        groupMessageEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(groupMessageNotificationsEnabled = it)
            )
        }
        dailyGoalEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(dailyGoalNotificationsEnabled = it)
            )
        }
        achievementsEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(achievementNotificationsEnabled = it)
            )
        }
        passingFriendEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(passingFriendNotificationsEnabled = it)
            )
        }
        otherEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(otherNotificationsEnabled = it)
            )
        }
        reactionsEnabled?.let {
            successState = successState.copy(
                toggleData = successState.toggleData.copy(
                    chatReactionsNotificationsEnabled = it
                )
            )
        }
        // The step listener flag sits on the state itself, outside toggleData, and is not sent to
        // the server.
        stepListenerEnabled?.let {
            successState = successState.copy(stepListenerEnabled = it)
        }

        // One write at the end, so collectors see every change from this call together.
        uiState.value = successState
    }

    fun enableStepListener() {
        // The preference is written first so that any later createSuccessState call reads the new
        // value.
        AppPref.isStepListenerEnabled = true
        updateSuccessState(stepListenerEnabled = true)
        StepsListenerService.startIfNeeded(caller = "step_on")
        AppModule.firebaseAnalyticsHelper.logEvent(
            "StickyNotificationEnabled",
            bundleOf("Source" to "Settings")
        )
    }

    /**
     * Turning off always works directly; turning on needs the app notification permission,
     * otherwise a request is raised and enableStepListener runs only after it is granted.
     */
    fun onStepListenerToggled(isEnabled: Boolean) {
        if (!isEnabled) {
            AppPref.isStepListenerEnabled = false
            updateSuccessState(stepListenerEnabled = false)
            StepsListenerService.stopIfRunning()
            AppModule.firebaseAnalyticsHelper.logEvent(
                "StickyNotificationDisabled",
                bundleOf("Source" to "Settings")
            )
        } else if (!NotificationsHelper.areNotificationsAllowedInApp()) {
            // Recorded before the command is sent so that the result handler knows to enable the
            // step listener.
            permissionFlow = NotificationPermissionFlow.ToggleStepListener
            sendUICommand(NotificationSettingsCommand.RequestPermission)
        } else {
            enableStepListener()
        }
    }

    /**
     * Returns the command it sent as well, or null when both the permission and the fallback
     * channel are fine. The permission is checked first, so a missing permission never reaches the
     * channel dialog.
     */
    fun checkNotificationPermission(
        permissionFlow: NotificationPermissionFlow? = null
    ): NotificationSettingsCommand? {
        if (!NotificationsHelper.areNotificationsAllowedInApp()) {
            // A null argument keeps any flow already pending, so onScreenResumed calling without
            // one does not erase it.
            if (permissionFlow != null) {
                this.permissionFlow = permissionFlow
            }
            val command = NotificationSettingsCommand.RequestPermission
            sendUICommand(command)
            return command
        } else if (!NotificationsHelper.isFallbackChannelEnabled(AppModule.appContext)) {
            val command = NotificationSettingsCommand.ShowChannelDisabledExplanationDialog
            sendUICommand(command)
            return command
        }
        return null
    }

    /**
     * The step listener and permission values are read anew on each call rather than taken from
     * the current state.
     */
    private fun createSuccessState(toggleData: NotificationToggleData): NotificationSettingsUIState.Success {
        return NotificationSettingsUIState.Success(
            toggleData = toggleData,
            stepListenerEnabled = AppPref.isStepListenerEnabled,
            notificationPermissionGranted = NotificationsHelper.areNotificationsAllowedInApp()
        )
    }

    /**
     * The master switch: offline only a toast shows and nothing changes; turning on without the
     * system permission asks for it first.
     */
    fun onMasterToggled(isEnabled: Boolean) {
        if (!NetworkModule.isNetworkAvailable()) {
            Toast.makeText(AppModule.getApplicationContext(), R.string.no_internet_short, Toast.LENGTH_SHORT).show()
        } else if (isEnabled && !NotificationsHelper.canShowNotificationsInApp()) {
            // Nothing is changed or sent here; the switch turns on only from the permission
            // result.
            checkNotificationPermission(NotificationPermissionFlow.TogglePush)
        } else {
            // The UI changes before the server answers; a failed update leaves the UI as it now
            // is.
            updateSuccessState(notificationsEnabled = isEnabled)
            updateServerWith(notificationsEnabled = isEnabled)
        }
    }

    /**
     * Category indices follow the rows of SuccessContent: 0 direct messages, 1 group chats,
     * 2 chat reactions, 3 daily goal, 4 achievements, 5 passing friend, 6 other.
     */
    fun onCategoryToggled(index: Int, isEnabled: Boolean) {
        // Yields isEnabled only for the matching index and null for the rest, so one field
        // changes. Index 3 with false gives dailyGoalEnabled = false and all others null. An index
        // outside 0 to 6 changes no toggle, yet the state is still rewritten and an empty update
        // is sent.
        val at = { i: Int -> isEnabled.takeIf { index == i } }
        updateSuccessState(
            directMessageEnabled = at(0),
            groupMessageEnabled = at(1),
            reactionsEnabled = at(2),
            dailyGoalEnabled = at(3),
            achievementsEnabled = at(4),
            passingFriendEnabled = at(5),
            otherEnabled = at(6),
        )
        updateServerWith(
            directMessageEnabled = at(0),
            groupMessageEnabled = at(1),
            reactionsEnabled = at(2),
            dailyGoalEnabled = at(3),
            achievementsEnabled = at(4),
            passingFriendEnabled = at(5),
            otherEnabled = at(6),
        )
    }

    /**
     * A granted permission finishes the toggle that asked for it.
     */
    fun onRequestNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // Any flow other than ToggleStepListener, including null, turns the master switch on.
            when (permissionFlow) {
                NotificationPermissionFlow.ToggleStepListener -> enableStepListener()
                else -> {
                    updateSuccessState(notificationsEnabled = true)
                    updateServerWith(notificationsEnabled = true)
                }
            }
        }
        // Cleared whatever the outcome, and the state is refreshed so the permission flag and
        // master switch reflect the system.
        permissionFlow = null
        refreshNotificationState()
    }

    /**
     * With notifications on, a disabled notification channel is explained on return to the screen.
     */
    fun onScreenResumed() {
        val state = uiState.value
        // Only with the master switch on; checkNotificationPermission may then ask again for the
        // permission or explain a disabled channel.
        if (state is NotificationSettingsUIState.Success && state.toggleData.notificationsEnabled) {
            checkNotificationPermission()
        }
    }

    fun sendUICommand(command: NotificationSettingsCommand) {
        // Emitting from a coroutine lets callers on the main thread send without suspending.
        viewModelScope.launch {
            commandFlow.emit(command)
        }
    }

    /**
     * Retry calls loadSettings again, which shows this message anew if still offline.
     */
    private fun showNoConnectionMessage() {
        uiState.value = NotificationSettingsUIState.ShowMessage(
            MessagingState(
                icon = R.drawable.no_wifi,
                message = getStringRes(R.string.worker_state_no_connection),
                buttonTitle = AppModule.getApplicationContext().getString(R.string.RETRY),
                buttonAction = { loadSettings() },
            )
        )
    }

    /**
     * Shown only while nothing else is on screen; its Retry also runs loadSettings.
     */
    private fun showLoadFailedMessage() {
        uiState.value = NotificationSettingsUIState.ShowMessage(
            MessagingState(
                icon = R.drawable.try_again,
                message = getStringRes(R.string.worker_state_failed_to_load),
                buttonTitle = AppModule.getApplicationContext().getString(R.string.RETRY),
                buttonAction = { loadSettings() },
            )
        )
    }

    /**
     * Sends only the non-null fields to the server. On success the cache gets a full record: given
     * values first, then the toggle values in the UI state at the time the response arrives, with
     * daily steps goal, message requests and streak mode carried over from the cache, or null
     * without one.
     */
    fun updateServerWith(
        notificationsEnabled: Boolean? = null,
        directMessageEnabled: Boolean? = null,
        groupMessageEnabled: Boolean? = null,
        dailyGoalEnabled: Boolean? = null,
        achievementsEnabled: Boolean? = null,
        passingFriendEnabled: Boolean? = null,
        otherEnabled: Boolean? = null,
        reactionsEnabled: Boolean? = null
    ) {
        viewModelScope.launchIO(
            block = {
                val response = SURemoteDataSource.updateNotificationSettings(
                    notificationsEnabled = notificationsEnabled,
                    directMessageNotificationsEnabled = directMessageEnabled,
                    groupMessageNotificationsEnabled = groupMessageEnabled,
                    dailyGoalNotificationsEnabled = dailyGoalEnabled,
                    achievementNotificationsEnabled = achievementsEnabled,
                    passingFriendNotificationsEnabled = passingFriendEnabled,
                    otherNotificationsEnabled = otherEnabled,
                    reactionNotificationsEnabled = reactionsEnabled
                )

                if (!response.isSuccessful) {
                    // A failed response leaves both the cache and the UI untouched.
                    return@launchIO
                }

                val cached = UserRepository.getCachedNotificationSettings()
                val currentSuccess = uiState.value as? NotificationSettingsUIState.Success ?: return@launchIO
                val currentToggleData = currentSuccess.toggleData
                val updatedSettings = NotificationSettings(
                    dailyStepsGoal = cached?.dailyStepsGoal,
                    notificationsEnabled = notificationsEnabled ?: currentToggleData.notificationsEnabled,
                    directMessageNotificationsEnabled = directMessageEnabled ?: currentToggleData.directMessageNotificationsEnabled,
                    directMessageRequestsEnabled = cached?.directMessageRequestsEnabled,
                    groupMessageNotificationsEnabled = groupMessageEnabled ?: currentToggleData.groupMessageNotificationsEnabled,
                    dailyGoalNotificationsEnabled = dailyGoalEnabled ?: currentToggleData.dailyGoalNotificationsEnabled,
                    achievementNotificationsEnabled = achievementsEnabled ?: currentToggleData.achievementNotificationsEnabled,
                    passingFriendNotificationsEnabled = passingFriendEnabled ?: currentToggleData.passingFriendNotificationsEnabled,
                    otherNotificationsEnabled = otherEnabled ?: currentToggleData.otherNotificationsEnabled,
                    chatReactionsNotificationsEnabled = reactionsEnabled ?: currentToggleData.chatReactionsNotificationsEnabled,
                    streakMode = cached?.streakMode
                )
                UserRepository.storeNotificationSettings(updatedSettings)
            },
            onError = {
                recordException(
                    LoggingTag.APP,
                    it,
                    "updateServerSettings ${it.message}",
                    true,
                    null
                )
            }
        )
    }
}
