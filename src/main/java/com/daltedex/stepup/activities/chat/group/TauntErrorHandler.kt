/*
 * Logs a failed taunt-permission change for a group, puts isTauntEnabled back in the input state,
 * and shows the confirm dialog.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError

private fun tauntErrorHandler(
    error: Throwable,
    groupId: String,
    viewModel: GroupChatActivityViewModel,
    enabled: Boolean,
) {
    logError(
        LoggingTag.APP,
        error,
        "Unknown:Failed to update taunt permission for group $groupId"
    )
    // Replacing the state with a copy changes only isTauntEnabled and keeps the other input
    // fields.
    viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
        isTauntEnabled = enabled
    )
    viewModel.showConfirmDialog()
}

/**
 * The block passes previous as enabled, so the flag returns to its value before the change.
 */
internal fun tauntFailureBlock(groupId: String, viewModel: GroupChatActivityViewModel, previous: Boolean): suspend CoroutineScope.(Throwable) -> Unit =
    { tauntErrorHandler(it, groupId, viewModel, previous) }
