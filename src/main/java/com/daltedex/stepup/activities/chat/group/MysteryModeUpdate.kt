/*
 * Sends a mystery-mode change for a group to the server and keeps the input state in line with the
 * outcome. The toggle changes at once, and the request runs through executeNetworkCall. If the
 * call fails, the old value comes back and the confirm dialog shows. If it succeeds, an analytics
 * event is logged and a step sync is requested. mysteryModeUpdateBlock wraps this as a suspend
 * CoroutineScope block.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.repositories.SURemoteDataSource
import unnamed.ProgressLabel
import unnamed.ResultMapper

private suspend fun mysteryModeUpdate(
    viewModel: GroupChatActivityViewModel,
    enabled: Boolean,
    previousEnabled: Boolean,
    groupId: String,
) {
    // Show the new value right away; the previous one is restored if the request fails
    viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
        isMysteryModeEnabled = enabled
    )
    // The mappers are cast to the function types that executeNetworkCall expects for a response
    // and for an exception.
    val result = executeNetworkCall<Void, Unit>(
        { SURemoteDataSource.updateGroupSettings(groupId, mysteryModeEnabled = enabled) },
        ResultMapper(25) as (Void) -> Result<Unit>,
        ProgressLabel(2, groupId, enabled) as (Exception, String?, Int?) -> Result<Unit>,
        true
    )
    // Any result that isSuccessOrNullResponseBody rejects undoes the toggle, e.g. enabled true
    // with previousEnabled false puts false back.
    if (!result.isSuccessOrNullResponseBody()) {
        viewModel.mutableInputState.value = viewModel.mutableInputState.value.copy(
            isMysteryModeEnabled = previousEnabled
        )
        viewModel.showConfirmDialog()
    } else {
        // The event's Type follows the new value, so turning the mode on logs "On".
        val type = if (enabled) "On" else "Off"
        val bundle = bundleOf("Type" to type)
        AppModule.firebaseAnalyticsHelper.logEvent("MysteryModeToggle", bundle)
        GroupChatActivityViewModel.requestStepSync()
    }
}

internal fun mysteryModeUpdateBlock(viewModel: GroupChatActivityViewModel, enabled: Boolean, previous: Boolean, groupId: String): suspend CoroutineScope.() -> Unit =
    { mysteryModeUpdate(viewModel, enabled, previous, groupId) }
