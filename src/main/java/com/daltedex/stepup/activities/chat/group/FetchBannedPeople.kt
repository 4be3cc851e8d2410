package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.base.emptyMessagingState
import com.daltedex.stepup.base.messagingStateWithText
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import unnamed.GroupChatActions
import unnamed.GroupChatErrorHandler
import unnamed.ResultMapper

internal suspend fun fetchBannedPeople(viewModel: GroupChatActivityViewModel) {
	// Clearing messagingState hides any earlier error view while the list loads.
	viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(bannedPeopleLoading = true, bannedPeopleMessageState = null)
	val result = executeNetworkCall(
		request = {
			val groupId = viewModel.mutableInputState.value.groupId
			NetworkModule.stepUpEndPoints.getBlockedGroupMembers(groupId = groupId)
		},
		successMapper = ResultMapper(9),
		errorMapper = GroupChatErrorHandler(viewModel, 0),
		handleNetworkErrors = true
	)
	if (result.isSuccess()) {
		// A successful call with no data shows an empty list.
		val users = result.getDataOrNull() ?: emptyList()
		viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(bannedPeopleLoading = false, bannedPeopleMessageState = null, bannedPeopleList = users)
	} else {
		// No internet gets a text state. Any other error, or none, gets the empty state, and
		// bannedPeople keeps its previous value.
		val messagingState = when (result.getErrorOrNull()?.errorCode) {
			is ErrorCode.NoInternet -> messagingStateWithText(GroupChatActions(viewModel, 2))
			else -> emptyMessagingState(GroupChatActions(viewModel, 3))
		}
		viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(bannedPeopleLoading = false, bannedPeopleMessageState = messagingState)
	}
}
