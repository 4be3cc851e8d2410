/*
 * Handles a failed group delete. It records the throwable, tagged with the current groupId, then
 * clears the isDeletingGroup flag and shows an "unable to delete group" alert on the main
 * dispatcher. deleteGroupServerFailureBlock wraps this call as a Throwable-receiving coroutine
 * block.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteGroupServerFailure(viewModel: GroupChatActivityViewModel, throwable: Throwable) {
	recordException(LoggingTag.GROUPS, throwable, "deleteGroup:groupId=${viewModel.mutableInputState.value.groupId}:${throwable.message}", true, null)
	// The flag update and the alert run inside Dispatchers.Main, so the caller may invoke this
	// from any dispatcher.
	withContext(Dispatchers.Main) {
		viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isDeletingGroup = false)
		GroupChatActivityViewModel.showAlert(viewModel, message = AppModule.getApplicationContext().getString(R.string.unable_delete_group))
	}
	viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isDeletingGroup = false)
}

internal fun deleteGroupServerFailureBlock(viewModel: GroupChatActivityViewModel): suspend CoroutineScope.(Throwable) -> Unit =
    { deleteGroupServerFailure(viewModel, it) }
