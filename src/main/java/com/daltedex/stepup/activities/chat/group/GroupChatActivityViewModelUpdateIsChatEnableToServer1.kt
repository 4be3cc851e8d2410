package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.repositories.SURemoteDataSource

/**
 * Sends the chat enabled setting of a group to the server and updates the input state with the outcome.
 * @param isChatEnabled value restored when the update fails
 * @param wasChatEnabled value sent to the server
 * @param chatId id of the group
 */

private suspend fun GroupChatActivityViewModel.updateIsChatEnableToServerRequest(
    isChatEnabled: Boolean,
    wasChatEnabled: Boolean,
    chatId: String,
) {
    // wasChatEnabled is the value sent to the server. isChatEnabled is held back for reverting.
    val networkUpdateNameResult: Result<Unit> = executeNetworkCall<Void, Unit>(
        block = {
            SURemoteDataSource.updateGroupSettings(
                groupId = chatId,
                isChatEnabled = wasChatEnabled,
            )
        },
        onSuccess = { Result.success(Unit) },
        onError = { e, body, code -> Result.failure(ErrorCode.Failed(body.orEmpty(), code), e) },
        refreshOnUnauthorized = true
    )
    // A success with a null body also counts as success. Any other outcome reverts the state to
    // isChatEnabled.
    if (!networkUpdateNameResult.isSuccessOrNullResponseBody()) {
        mutableInputState.apply {
            value = value.copy(
                isChatEnabled = isChatEnabled
            )
        }
    } else {
        // On success the state takes the value that was sent, so it matches the server.
        mutableInputState.apply {
            value = value.copy(
                isChatEnabled = wasChatEnabled
            )
        }
        GroupChatActivityViewModel.requestStepSync()
    }
}

/** [previous] is restored on failure; [enabled] is sent. */
internal fun updateIsChatEnableToServerBlock(viewModel: GroupChatActivityViewModel, previous: Boolean, enabled: Boolean, groupId: String): suspend CoroutineScope.() -> Unit =
    { viewModel.updateIsChatEnableToServerRequest(previous, enabled, groupId) }
