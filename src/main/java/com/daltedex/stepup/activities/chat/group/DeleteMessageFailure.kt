/*
 * Handles an exception thrown while deleting a group message. It records the throwable, logged
 * with the messageId, under the CHAT tag and then shows a delete-failed alert.
 * deleteMessageFailureBlock captures messageId in a Throwable-receiving coroutine block.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal suspend fun deleteMessageFailure(viewModel: GroupChatActivityViewModel, messageId: String, throwable: Throwable) {
	recordException(LoggingTag.CHAT, throwable, "Group:deleteMessage:${messageId}:${throwable.message}", true, null)
	// Both strings are resolved from the application context, so no activity reference is needed.
	val title = AppModule.applicationContext.getString(R.string.unable_to_delete_message)
	val message = AppModule.applicationContext.getString(R.string.oops_some_thing_went_wrong)
	GroupChatActivityViewModel.showAlert(viewModel, title = title, message = message)
}

internal fun deleteMessageFailureBlock(viewModel: GroupChatActivityViewModel, messageId: String): suspend CoroutineScope.(Throwable) -> Unit =
	{ deleteMessageFailure(viewModel, messageId, it) }
