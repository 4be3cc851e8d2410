/*
 * Logs a failed mystery-mode change for a group, puts isMysteryModeEnabled back in the input
 * state, and shows the confirm dialog.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

private fun mysteryModeErrorHandler(
    error: Throwable,
    groupId: String,
    viewModel: GroupChatActivityViewModel,
    enabled: Boolean,
) {
    logError(
        LoggingTag.APP,
        error,
        "Unknown:Failed to update mystery mode for group $groupId"
    )
    // Replacing the state with a copy changes only isMysteryModeEnabled and keeps the other input
    // fields.
    viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
        isMysteryModeEnabled = enabled
    )
    viewModel.showConfirmDialog()
}

/**
 * The block passes previous as enabled, so the toggle returns to the value it had before the
 * request.
 */
internal fun mysteryModeFailureBlock(groupId: String, viewModel: GroupChatActivityViewModel, previous: Boolean): suspend CoroutineScope.(Throwable) -> Unit =
    { mysteryModeErrorHandler(it, groupId, viewModel, previous) }
