/*
 * Sends a taunt-permission change for a group to the server and shows the new isTauntEnabled value
 * first. If the call does not succeed, it restores previousEnabled and shows the confirm dialog.
 * On success it only requests a step sync and logs no analytics event. tauntUpdateBlock wraps it
 * as a suspend CoroutineScope block.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.repositories.SURemoteDataSource
import unnamed.ProgressLabel
import unnamed.ResultMapper

private suspend fun tauntUpdate(
    viewModel: GroupChatActivityViewModel,
    enabled: Boolean,
    previousEnabled: Boolean,
    groupId: String,
) {
    // Show the new value right away; the previous one is restored if the request fails
    viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
        isTauntEnabled = enabled
    )
    // The mappers are cast to the function types that executeNetworkCall expects for a response
    // and for an exception.
    val result = executeNetworkCall<Void, Unit>(
        { SURemoteDataSource.updateGroupSettings(groupId, tauntEnabled = enabled) },
        ResultMapper(26) as (Void) -> Result<Unit>,
        ProgressLabel(3, groupId, enabled) as (Exception, String?, Int?) -> Result<Unit>,
        true
    )
    // For example, when taunts are turned on from off, a rejected result sets isTauntEnabled back
    // to false.
    if (!result.isSuccessOrNullResponseBody()) {
        viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
            isTauntEnabled = previousEnabled
        )
        viewModel.showConfirmDialog()
    } else {
        GroupChatActivityViewModel.requestStepSync()
    }
}

internal fun tauntUpdateBlock(viewModel: GroupChatActivityViewModel, enabled: Boolean, previous: Boolean, groupId: String): suspend CoroutineScope.() -> Unit =
    { tauntUpdate(viewModel, enabled, previous, groupId) }
