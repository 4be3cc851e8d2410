/*
 * Handles a chosen group mute option as a suspend lambda: it sends setGroupMute for the current
 * group id with the option's raw value through executeNetworkCall, then updates the view model's
 * input state. On failure it shows a toast and puts isMuted back to the passed muted value; on
 * success it sets isMuted and calls persistMute.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.stepmodel.MuteOption
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.Result
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import unnamed.MuteUpdateFailure
import unnamed.ResultMapper

internal class GroupChatActivityViewModelOnMuteOptionSelected1(
    private val viewModel: GroupChatActivityViewModel,
    private val muted: Boolean,
    private val option: MuteOption
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inputState = viewModel.mutableInputState
        // The group id is read when the request runs, not when this lambda is built.
        val request: suspend () -> Response<Void> = {
            NetworkModule.stepUpEndPoints.setGroupMute(viewModel.mutableInputState.value.groupId, option.rawValue)
        }
        val mapper = ResultMapper(11) as (Void) -> Result<Unit>
        val textContent = MuteUpdateFailure(viewModel, option)
        val result = executeNetworkCall(request, mapper, textContent, true)
        if (!result.isSuccessOrNullResponseBody()) {
            val errorOrNull = result.errorOrNull
            // A NoInternet error code selects the no-internet text; any other code, or a null
            // error, selects the generic error text.
            val string = if (errorOrNull?.errorCode is ErrorCode.NoInternet) AppModule.application.getString(R.string.no_internet) else AppModule.application.getString(R.string.error_occurred)
            viewModel.sendUICommand(GroupChatActivityUICommand.ShowToast(string))
            inputState.value = inputState.value.copy(isMuted = muted)
            return
        }
        inputState.value = inputState.value.copy(isMuted = true)
        viewModel.persistMute(true)
    }
}
