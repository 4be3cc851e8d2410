/*
 * Handles an error thrown during a group rename. The error is recorded under the GROUPS tag with
 * both names and the group id, an error toast is sent, and the name in the input state reverts to
 * oldName.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

import unnamed.getStringRes

private suspend fun GroupChatActivityViewModel.updateGroupNameToServerError(
    e: Throwable,
    oldName: String,
    newName: String,
) {
    recordException(LoggingTag.GROUPS, e, "updateGroupNameToServer:${e.message.toString()}:oldName=${oldName},newName=${newName},groupId=${mutableInputState.value.groupId}", true, null)
    GroupChatActivityUICommand.ShowToast(
        message = getStringRes(R.string.error_when_try_to_update_group_name)
    ).also { sendUICommand(it) }
    mutableInputState.apply {
        value = value.copy(
            groupName = oldName
        )
    }
}

/**
 * This takes oldName before newName, the reverse of updateGroupNameToServerBlock.
 */
internal fun updateGroupNameToServerFailureBlock(viewModel: GroupChatActivityViewModel, oldName: String, newName: String): suspend CoroutineScope.(Throwable) -> Unit =
    { viewModel.updateGroupNameToServerError(it, oldName, newName) }
