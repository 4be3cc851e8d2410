/*
 * Handles an exception thrown while fetching banned members. It records the throwable under the
 * APP tag, ends loading, and shows an empty messaging state whose retry refetches, as non-network
 * errors do.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.emptyMessagingState
import com.daltedex.stepup.core.recordException

internal suspend fun fetchBannedPeopleFailure(viewModel: GroupChatActivityViewModel, throwable: Throwable) {
	recordException(LoggingTag.APP, throwable, "fetchBannedPeople:${throwable.message}", true, null)
	val messagingState = emptyMessagingState { viewModel.fetchBannedPeople() }
	viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(bannedPeopleLoading = false, bannedPeopleMessageState = messagingState)
}
