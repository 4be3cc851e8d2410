/*
 * Drives the inbox screen through two Compose states: inboxState, which is Loading, Success with
 * formatted messages, or ShowMessage with an offline, empty or retry panel, and the
 * pull-to-refresh flag. fetchMessages shows cached messages from InboxRepository first. If the
 * network is available, it then calls getInbox, saves the result and replaces the screen state.
 * Each item on PushManager.notificationFlow starts fetchMessages again, and fetchJob ensures that
 * a newer fetch cancels the older one before it starts.
 */
package com.daltedex.stepup.activities.inbox

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.base.compose.model.PullToRefreshState
import com.daltedex.stepup.base.messagingStateWithText
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.notifications.PushManager
import com.daltedex.stepup.repositories.InboxRepository
import com.daltedex.stepup.stepmodel.inbox.InboxMessage
import com.daltedex.stepup.stepmodel.inbox.getFormattedLastMessage
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import unnamed.getStringRes

/**
 * ViewModel for the Inbox Activity.
 * Manages inbox state, handles fetching and displaying messages,
 * and coordinates with repository layer for data operations.
 */
class InboxActivityViewModel : ViewModel() {
    /**
     * Starts as an empty Success, so the screen shows an empty list rather than a spinner until
     * the first fetch sets a state.
     */
    val inboxState = mutableStateOf<InboxUIState>(InboxUIState.Success(emptyList()))
    val pullToRefreshState = mutableStateOf(PullToRefreshState(isRefreshing = false))
    /**
     * Holds the current fetch so the next call can cancel it; without this, two fetches could
     * finish in any order and the older result could overwrite the newer one.
     */
    private var fetchJob: Job? = null

    init {
        viewModelScope.launchIO(
            block = {
                // Listen for notifications to refresh inbox
                PushManager.notificationFlow.collectLatest {
                    // fetchMessages starts its own job and returns at once, so collectLatest
                    // cancelling this block does not stop a fetch; only fetchJob.cancel does.
                    fetchMessages()
                }
            },
            onError = { throwable ->
                logError(LoggingTag.CHAT, throwable, "Failed to subscribe to refresh inbox events")
            }
        )
    }

    fun fetchMessages() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launchIO(
            block = {
                // Load cached data first
                val cached = InboxRepository.getCachedMessages()
                if (!cached.isNullOrEmpty()) {
                    showMessages(cached)
                } else if (!pullToRefreshState.value.isRefreshing) {
                    // During a pull-to-refresh the refresh indicator already shows progress, so
                    // the state becomes an empty Success instead of the full-screen Loading state.
                    inboxState.value = InboxUIState.Loading
                } else {
                    inboxState.value = InboxUIState.Success(emptyList())
                }

                // Check network availability
                if (!NetworkModule.isNetworkAvailable()) {
                    // When offline with a non-empty cache, the cached list stays on screen and no
                    // message panel is shown.
                    if (cached.isNullOrEmpty()) {
                        val offlineState =
                            messagingStateWithText { fetchMessages() }
                        resetPullToRefresh()
                        inboxState.value = InboxUIState.ShowMessage(offlineState)
                    }
                    // Leaves the coroutine without touching the server when there is no network.
                    return@launchIO
                }

                // Fetch fresh messages from server
                val result = executeNetworkCall(
                    block = { NetworkModule.stepUpEndPoints.getInbox(AppUtils.getInstallationId()) },
                    onSuccess = { Result.success(it) },
                    onError = { e, _, _ -> Result.failure(ErrorCode.Failed(e.message ?: "getInbox"), e) },
                    refreshOnUnauthorized = true
                )

                if (result.isSuccess) {
                    val messages = result.dataOrNull.orEmpty()
                    // Saved before display, including an empty list.
                    InboxRepository.saveMessages(messages)
                    if (messages.isEmpty()) {
                        resetPullToRefresh()
                        val emptyState = MessagingState(
                            icon = R.drawable.step_up_logo,
                            message = getStringRes(R.string.empty_inbox_message)
                        )
                        // The empty-inbox panel has no button, unlike the retry panel.
                        inboxState.value = InboxUIState.ShowMessage(emptyState)
                    } else {
                        showMessages(messages)
                    }
                } else {
                    val error = result.errorOrNull
                    if (error?.errorCode is ErrorCode.NoInternet) {
                        // Replaces the screen only if no messages are showing: with two cached
                        // messages the state is Success with two items and stays unchanged.
                        val currentMessages = (inboxState.value as? InboxUIState.Success)?.messages
                        if (currentMessages.isNullOrEmpty()) {
                            val offlineState =
                                messagingStateWithText { fetchMessages() }
                            resetPullToRefresh()
                            inboxState.value = InboxUIState.ShowMessage(offlineState)
                        }
                    } else if (cached.isNullOrEmpty()) {
                        // For other errors a non-empty cache stays on screen; the retry panel
                        // appears only when nothing was cached.
                        showRetryMessage()
                    }
                }
            },
            onError = { throwable ->
                logError(LoggingTag.CHAT, throwable, "Failed to fetch inbox messages")
                resetPullToRefresh()
                // Only show retry if we don't have cached data
                if (inboxState.value is InboxUIState.Loading) {
                    // Loading here means no cache was shown and no pull-to-refresh was active;
                    // during a refresh the state is an empty Success, so no retry panel appears.
                    showRetryMessage()
                }
            }
        )
    }

    /**
     * The retry button calls fetchMessages, which cancels any fetch still running.
     */
    fun showRetryMessage() {
        resetPullToRefresh()
        val retryState = MessagingState(
            icon = R.drawable.step_up_logo,
            message = getStringRes(R.string.network_error_message),
            buttonTitle = AppModule.applicationContext.getString(R.string.retry_button_title),
            buttonAction = { fetchMessages() }
        )
        inboxState.value = InboxUIState.ShowMessage(retryState)
    }

    fun showMessages(messages: List<InboxMessage>) {
        resetPullToRefresh()
        // Each message is copied with resolvedLastMessage formatted for the login identifier at
        // display time, so the repository's messages keep that field as they were.
        val userName = UserRepository.shared.getLoginIdentifier()
        // Format each message's last message just before display
        val processedMessages = messages.map { message ->
            message.copy(
                resolvedLastMessage = message.getFormattedLastMessage(
                    context = AppModule.applicationContext,
                    userName = userName
                )
            )
        }
        inboxState.value = InboxUIState.Success(processedMessages)
    }

    fun resetPullToRefresh() {
        // Replaces the whole state object, so Compose sees a new value even when the flag was
        // already false.
        pullToRefreshState.value = PullToRefreshState(isRefreshing = false)
    }
}
