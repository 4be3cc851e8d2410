/*
 * Loads the current group's blocked members into the UI state. It sets a loading flag first, then
 * calls the endpoint through executeNetworkCall. Success stores the list. Failure stores a
 * messaging state whose retry action calls viewModel.fetchBannedPeople again.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.base.emptyMessagingState
import com.daltedex.stepup.base.messagingStateWithText
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.FriendInformation
import unnamed.GroupChatErrorHandler
import unnamed.ResultMapper

internal suspend fun fetchBannedPeople(viewModel: GroupChatActivityViewModel) {
	// Clearing bannedPeopleMessageState here removes any earlier error state before a retry
	// starts.
	viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(bannedPeopleLoading = true, bannedPeopleMessageState = null)
	val result = executeNetworkCall<ArrayList<FriendInformation>, ArrayList<FriendInformation>>(
		block = {
			val groupId = viewModel.mutableInputState.value.groupId
			NetworkModule.stepUpEndPoints.getBlockedGroupMembers(groupId = groupId)
		},
		onSuccess = ResultMapper(9) as (ArrayList<FriendInformation>) -> Result<ArrayList<FriendInformation>>,
		onError = GroupChatErrorHandler(viewModel, 0) as (Exception, String?, Int?) -> Result<ArrayList<FriendInformation>>,
		refreshOnUnauthorized = true
	)
	if (result.isSuccess) {
		// A successful result with no data is stored as an empty list, never as null.
		val users = result.dataOrNull ?: emptyList()
		viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(bannedPeopleLoading = false, bannedPeopleMessageState = null, bannedPeopleList = users)
	} else {
		// NoInternet gets messagingStateWithText. Every other error code, or a missing error, gets
		// emptyMessagingState. Both retry the same way.
		val messagingState = when (result.errorOrNull?.errorCode) {
			is ErrorCode.NoInternet -> messagingStateWithText { viewModel.fetchBannedPeople() }
			else -> emptyMessagingState { viewModel.fetchBannedPeople() }
		}
		viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(bannedPeopleLoading = false, bannedPeopleMessageState = messagingState)
	}
}
