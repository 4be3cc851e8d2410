/*
 * Sends the user's accept or deny answer to a pending direct-message request from the current
 * friend and acts on the outcome. On success, an accept logs an analytics event and reloads the
 * conversation, while a deny logs a different event and pops the screen. On failure, the parsed
 * error becomes a snackbar message.
 */
package com.daltedex.stepup.fragments

import android.os.Bundle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.message.dm.DmRequestAction
import com.daltedex.stepup.stepmodel.message.dm.DmRequestError
import com.daltedex.stepup.stepmodel.message.dm.RespondDmRequestBody
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.flow.update

internal suspend fun ChatViewModel.respondToDmRequest(action: DmRequestAction) {
    val currentFriendId = friendId
    val input = mutableInputState
    val events = screenEvents
    val response = NetworkModule.stepUpEndPoints.respondToDmRequest(
        installationId = AppUtils.getUserId(),
        fromUserId = currentFriendId,
        body = RespondDmRequestBody(action = action.raw),
    )
    // Cleared whether or not the response succeeded, but only when the call returns rather than
    // throws.
    input.update { it.copy(isRespondingToDmRequest = false) }
    if (response.isSuccessful) {
        when (action) {
            DmRequestAction.ACCEPT -> {
                AppModule.firebaseAnalyticsHelper.logEvent("AcceptMsgRequest", Bundle())
                loadMessagesInternal(null)
            }
            DmRequestAction.DENY -> {
                AppModule.firebaseAnalyticsHelper.logEvent("IgnoreMsgRequest", Bundle())
                events.emit(ChatScreenEvent.PopScreen)
            }
        }
    } else {
        val error = ChatViewModel.parseErrorResponse(response)
        events.emit(ChatScreenEvent.ShowSnackbar(ChatViewModel.errorMessageFor(error)))
        // A NotFound error also reloads the messages, so the chat is refreshed from the server
        // after the snackbar.
        if (error is DmRequestError.NotFound) loadMessagesInternal(null)
    }
}
