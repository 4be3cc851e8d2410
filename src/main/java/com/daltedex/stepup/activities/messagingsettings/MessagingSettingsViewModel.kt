/*
 * Backs a setting that controls whether others may send this user direct message requests. State
 * starts as loading with requests allowed. The init block then applies the cached notification
 * settings, and load() fetches the server copy, caches it and clears the loading flag.
 * setAllowRequests sends a new value and, on success, rewrites the cache with only that field
 * changed. On any failure it puts the caller's fallback value into state and raises an error
 * dialog, which dismissAlert clears.
 */
package com.daltedex.stepup.activities.messagingsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.stepmodel.NotificationSettings
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MessagingSettingsViewModel : ViewModel() {
    /**
     * Until the cache or the server gives a value, the screen shows a loading state with requests
     * allowed.
     */
    private val mutableUiState = MutableStateFlow(
        MessagingSettingsUiState(
            isLoading = true,
            allowRequests = true,
            composeAlertDialogVo = null
        )
    )
    val uiState = mutableUiState.asStateFlow()
    private var loaded = false

    init {
        viewModelScope.launchIO(
            {
                val cachedSettings =
                    UserRepository.getCachedNotificationSettings()
                // isLoading stays true so the screen keeps waiting for load(). With no cached
                // settings, or a null field, allowRequests falls back to true.
                mutableUiState.update {
                    it.copy(
                        allowRequests = cachedSettings?.directMessageRequestsEnabled ?: true,
                        isLoading = true
                    )
                }
            },
            { throwable ->
                recordException(
                    LoggingTag.APP,
                    throwable,
                    "MessagingSettingsViewModel.loadFromCache ${throwable.message}",
                    true,
                    null
                )
            })
    }

    fun load() {
        viewModelScope.launchIO(
            {
                // When offline, whatever the cache or the default set stays shown, and only the
                // loading flag is cleared.
                if (!NetworkModule.isNetworkAvailable()) {
                    mutableUiState.value = mutableUiState.value.copy(isLoading = false)
                    return@launchIO
                }
                val response = NetworkModule.stepUpEndPoints.getNotificationSettings(
                    AppUtils.currentUserId()
                )
                val notificationSettings = response.body()
                // A failed status or an empty body leaves both the cache and allowRequests
                // untouched. Settings are stored only after a successful fetch.
                if (!response.raw().isSuccessful || notificationSettings == null) {
                    mutableUiState.value = mutableUiState.value.copy(isLoading = false)
                    return@launchIO
                }
                UserRepository.storeNotificationSettings(notificationSettings)
                mutableUiState.update {
                    it.copy(
                        allowRequests = notificationSettings.directMessageRequestsEnabled ?: true,
                        isLoading = false
                    )
                }
            },
            { throwable ->
                recordException(
                    LoggingTag.APP,
                    throwable,
                    "MessagingSettingsViewModel.load ${throwable.message}",
                    true,
                    null
                )
                mutableUiState.value = mutableUiState.value.copy(isLoading = false)
            })
    }

    /**
     * allowRequests is the value shown on any failure, and directMessages is the value sent to the
     * server. For example, with (true, false), success shows false, while failure shows true plus
     * an error dialog.
     */
    fun setAllowRequests(allowRequests: Boolean, directMessages: Boolean) {
        viewModelScope.launchIO(
            {
                if (!NetworkModule.isNetworkAvailable()) {
                    // Nothing is sent here. The state gets the fallback value so the toggle does
                    // not show a change the server never received.
                    mutableUiState.value = mutableUiState.value.copy(allowRequests = allowRequests)
                    showErrorDialog()
                    return@launchIO
                }
                val response = SURemoteDataSource.updateNotificationSettings(
                    directMessageRequestsEnabled = directMessages
                )
                // Only the raw HTTP status is checked. The response body is not read.
                if (!response.raw().isSuccessful) {
                    mutableUiState.value = mutableUiState.value.copy(allowRequests = allowRequests)
                    showErrorDialog()
                    return@launchIO
                }
                // Every field except directMessageRequestsEnabled is copied from the cache, so the
                // stored copy differs only in the field that was changed. With no cache, those
                // other fields are stored as null.
                val cachedSettings =
                    UserRepository.getCachedNotificationSettings()
                val notificationSettings = NotificationSettings(
                    dailyStepsGoal = cachedSettings?.dailyStepsGoal,
                    notificationsEnabled = cachedSettings?.notificationsEnabled,
                    directMessageNotificationsEnabled = cachedSettings?.directMessageNotificationsEnabled,
                    directMessageRequestsEnabled = directMessages,
                    groupMessageNotificationsEnabled = cachedSettings?.groupMessageNotificationsEnabled,
                    dailyGoalNotificationsEnabled = cachedSettings?.dailyGoalNotificationsEnabled,
                    achievementNotificationsEnabled = cachedSettings?.achievementNotificationsEnabled,
                    passingFriendNotificationsEnabled = cachedSettings?.passingFriendNotificationsEnabled,
                    otherNotificationsEnabled = cachedSettings?.otherNotificationsEnabled,
                    chatReactionsNotificationsEnabled = cachedSettings?.chatReactionsNotificationsEnabled,
                    streakMode = cachedSettings?.streakMode
                )
                UserRepository.storeNotificationSettings(notificationSettings)
                // State is updated only after the cache write, so both hold directMessages once
                // this block completes.
                mutableUiState.value = mutableUiState.value.copy(allowRequests = directMessages)
            },
            { throwable ->
                recordException(
                    LoggingTag.APP,
                    throwable,
                    "MessagingSettingsViewModel.setAllowRequests ${throwable.message}",
                    true,
                    null
                )
                // A thrown error takes the same path as being offline or getting a failed
                // response: the fallback value is shown and an error dialog is raised.
                mutableUiState.value = mutableUiState.value.copy(allowRequests = allowRequests)
                showErrorDialog()
            })
    }

    /** Closes the dialog if it is still the one shown. */
    fun dismissAlert(vo: ComposeAlertDialogVo) = mutableUiState.update {
        if (it.composeAlertDialogVo == vo) it.copy(composeAlertDialogVo = null) else it
    }

    /**
     * Each call replaces any dialog already in state. The dialog texts are read from string
     * resources through the application context, so this can run inside the background coroutine.
     */
    private fun showErrorDialog() = mutableUiState.update {
        val context = AppModule.getAppContext()
        it.copy(
            composeAlertDialogVo = ComposeAlertDialogVo(
                title = context.getString(R.string.error_general_title),
                message = context.getString(R.string.error_general_message),
                positiveButtonText = context.getString(R.string.confirm)
            )
        )
    }
}
