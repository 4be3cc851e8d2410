/*
 * Asks the server to unmute the group and updates the local state from the outcome. The response
 * is mapped to a Result, and on error the failure is logged and wrapped with the response body and
 * code. On success, or success with no body, the input state becomes unmuted and that is
 * persisted. Otherwise a toast is sent and the mute flag is set to the value passed in.
 * unMuteIconClickedBlock wraps the call as a coroutine block.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody

internal suspend fun GroupChatActivityViewModel.unMuteIconClicked(muted: Boolean) {
    executeNetworkCall<Void, Unit>(
        block = { unmuteRequest() },
        onSuccess = { Result.success(Unit) },
        onError = handleUnMuteIconClickedError@{ error, body, code ->
            recordException(LoggingTag.CHAT, error, "Group:onUnmute:${error.message}", true, null)
            // A null error body is turned into an empty string before it goes into the failure
            // code.
            Result.failure(ErrorCode.Failed(body.orEmpty(), code), error)
        },
        refreshOnUnauthorized = true,
    ).let { result ->
        if (result.isSuccessOrNullResponseBody()) {
            mutableInputState.value = mutableInputState.value.copy(isMuted = false)
            persistMute(false)
        } else {
            (if (result.errorOrNull?.errorCode is ErrorCode.NoInternet) {
                AppModule.appContext().getString(R.string.message_no_internet)
            } else {
                AppModule.appContext().getString(R.string.message_something_went_wrong)
            })
                .let(GroupChatActivityUICommand::ShowToast)
                .let { this@unMuteIconClicked.sendUICommand(it) }
            // After a failure, isMuted takes the caller's muted argument rather than staying
            // unchanged.
            mutableInputState.value = mutableInputState.value.copy(isMuted = muted)
        }
    }
}

internal fun unMuteIconClickedBlock(viewModel: GroupChatActivityViewModel, muted: Boolean): suspend CoroutineScope.() -> Unit =
    { viewModel.unMuteIconClicked(muted) }
