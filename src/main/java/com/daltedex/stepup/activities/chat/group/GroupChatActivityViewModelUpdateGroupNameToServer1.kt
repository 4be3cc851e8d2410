/*
 * Pushes a group rename to the server and keeps the input state in step with the outcome. The
 * group id is read from mutableInputState, and the call goes through executeNetworkCall with
 * refresh on unauthorized. Any error becomes ErrorCode.Failed, carrying the body or an empty
 * string. updateGroupNameToServerBlock wraps the request as a coroutine block.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.R
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.repositories.SURemoteDataSource

import unnamed.getStringRes

/**
 * Sends the new name of the current group to the server; on failure the old name is restored.
 * @param oldName name restored when the update fails
 * @param newName name sent to the server
 */

private suspend fun GroupChatActivityViewModel.updateGroupNameToServerRequest(
    oldName: String,
    newName: String,
) {
    // The id is read once, before the call, so the request targets the group that was current when
    // it started.
    val groupId = mutableInputState.value.groupId
    val networkUpdateNameResult: Result<Unit> = executeNetworkCall<Void, Unit>(
        block = {
            SURemoteDataSource.updateGroupSettings(
                groupId = groupId,
                groupName = newName,
            )
        },
        onSuccess = { Result.success(Unit) },
        onError = { e, body, code -> Result.failure(ErrorCode.Failed(body.orEmpty(), code), e) },
        refreshOnUnauthorized = true
    )
    if (networkUpdateNameResult.isSuccessOrNullResponseBody()) {
        mutableInputState.apply {
            value = value.copy(
                groupName = newName
            )
        }
    } else {
        GroupChatActivityUICommand.ShowToast(
            message = getStringRes(R.string.something_went_wrong_try_again_later)
        ).also { cmd -> sendUICommand(cmd) }

        // The name is rolled back to oldName after the error toast has been queued.
        mutableInputState.apply {
            value = value.copy(
                groupName = oldName
            )
        }
        GroupChatActivityViewModel.requestStepSync()
    }

}

/**
 * This takes newName before oldName and swaps them into the order the request expects.
 */
internal fun updateGroupNameToServerBlock(viewModel: GroupChatActivityViewModel, newName: String, oldName: String): suspend CoroutineScope.() -> Unit =
    { viewModel.updateGroupNameToServerRequest(oldName, newName) }
