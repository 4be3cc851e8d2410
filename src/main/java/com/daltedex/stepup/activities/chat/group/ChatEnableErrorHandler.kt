/*
 * Logs a failed chat-permission change for a group, puts isChatEnabled back in the input state,
 * and shows the confirm dialog.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

private fun chatEnableErrorHandler(
    error: Throwable,
    groupId: String,
    viewModel: GroupChatActivityViewModel,
    enabled: Boolean,
) {
    logError(
        LoggingTag.APP,
        error,
        "Unknown:Failed to update chat permission for group $groupId"
    )
    // Replacing the state with a copy changes only isChatEnabled and keeps every other input
    // field.
    viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
        isChatEnabled = enabled
    )
    viewModel.showConfirmDialog()
}

/**
 * The block passes previous as enabled, so the flag returns to its value before the change, e.g.
 * true if the user had turned chat off.
 */
internal fun chatEnableFailureBlock(groupId: String, viewModel: GroupChatActivityViewModel, previous: Boolean): suspend CoroutineScope.(Throwable) -> Unit =
    { chatEnableErrorHandler(it, groupId, viewModel, previous) }
