package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.utlities.AppUtils
import unnamed.LoggedFailureMapper
import unnamed.ResultMapper

internal suspend fun deleteMessage(viewModel: GroupChatActivityViewModel, messageId: String) {
	val result = executeNetworkCall(
		request = {
			val groupId = viewModel.mutableInputState.value.groupId
			val endPoints = NetworkModule.stepUpEndPoints
			endPoints.deleteGroupMessage(
				authorization = AppUtils.getAuthorization()!!,
				groupId = groupId,
				messageId = messageId
			)
		},
		successMapper = ResultMapper(8),
		errorMapper = LoggedFailureMapper(messageId, 1),
		handleNetworkErrors = true
	)
	// A success and a null response body both count as deleted, and the message is removed locally
	// without refetching.
	if (result.isSuccessOrNullResponseBody()) {
		val blockFilter = viewModel.uiState.value.items
			.filterNot { it is ChatMessageVo && it.id == messageId }
		// Only ChatMessageVo items with this id are dropped; any other item types stay in the list
		// given to insertDateHeaders.
		val updatedItems = GroupChatActivityViewModel.insertDateHeaders(blockFilter)
		viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(items = updatedItems, isDeletingMessage = false)
	} else {
		// Here the first string is the message and the second the title, the reverse of
		// deleteMessageFailure.
		viewModel.showAlert(
			AppModule.getApplicationContext().getString(R.string.unable_to_delete_message),
			AppModule.getApplicationContext().getString(R.string.oops_some_thing_went_wrong))
	}
}
