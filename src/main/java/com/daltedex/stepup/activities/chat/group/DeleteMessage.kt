/*
 * Deletes one group chat message on the server and updates the chat list to match.
 * executeNetworkCall sends the request and turns any error into a Result.failure. On success the
 * message is removed from the UI items and the date headers are rebuilt. Any other outcome shows
 * an alert, and deleteMessageBlock wraps the call for launching.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.utlities.AppUtils
import unnamed.ResultMapper

internal suspend fun deleteMessage(viewModel: GroupChatActivityViewModel, messageId: String) {
	// The groupId is read inside the block, when the request runs. The authorization is
	// force-unwrapped, so a null authorization throws there. refreshOnUnauthorized lets the call
	// refresh credentials on an unauthorized response.
	val result = executeNetworkCall(
		block = {
			val groupId = viewModel.mutableInputState.value.groupId
			val endPoints = NetworkModule.stepUpEndPoints
			endPoints.deleteGroupMessage(
				installationId = AppUtils.getAuthorization()!!,
				groupId = groupId,
				messageId = messageId
			)
		},
		onSuccess = ResultMapper(8) as (Void) -> Result<Unit>,
		onError = { t, body, code ->
			val failureMessage = "Group:deleteMessage:$messageId:$code:$body"
			logError(LoggingTag.CHAT, t, failureMessage)
			Result.failure(ErrorResponse(ErrorCode.Failed(failureMessage, code), t as? Exception))
		},
		refreshOnUnauthorized = true
	)
	// The filter removes only ChatMessageVo entries whose id equals messageId; every other item is
	// kept. For example, with messages a and b, deleting "a" leaves b. The filtered list is copied
	// into a new ArrayList before headers are inserted.
	if (result.isSuccessOrNullResponseBody()) {
		val blockFilter = viewModel.uiState.value.items
			.filterNot { it is ChatMessageVo && it.id == messageId }
		val updatedItems = GroupChatActivityViewModel.newListByInsertingDateHeaders(ArrayList(blockFilter))
		viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(items = updatedItems, isDeletingMessage = false)
	} else {
		// This path leaves isDeletingMessage unchanged.
		GroupChatActivityViewModel.showAlert(viewModel,
			message = AppModule.getApplicationContext().getString(R.string.unable_to_delete_message),
			title = AppModule.getApplicationContext().getString(R.string.oops_some_thing_went_wrong))
	}
}

/** The block the delete confirm launches for [messageId]. */
internal fun deleteMessageBlock(viewModel: GroupChatActivityViewModel, messageId: String): suspend CoroutineScope.() -> Unit =
	{ deleteMessage(viewModel, messageId) }
