/*
 * Sends a direct-message request with the note draft for the current friend id and type, made as
 * the logged-in user. On success it clears the draft and the sending flag, logs an analytics event
 * and reloads messages. On failure it clears only the sending flag, parses the error body and
 * shows a snackbar for that error.
 */
package com.daltedex.stepup.fragments

import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.message.dm.DmRequestError
import com.daltedex.stepup.stepmodel.message.dm.SendDmRequestBody
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.flow.update

internal suspend fun ChatViewModel.sendDmRequest(noteDraft: String) {
    val friendId = friendId
    val friendType = friendType
    val myId: String = AppUtils.getUserId()
    val response = NetworkModule.stepUpEndPoints.sendDmRequest(
        myId,
        SendDmRequestBody(
            friendId,
            friendType,
            noteDraft
        )
    )
    if (response.isSuccessful) {
        mutableInputState.update { it.copy(dmRequestNoteDraft = "", isSendingDmRequest = false) }
        val group = GroupsState.currentGroup
        val role = group?.userGroup?.role
        // Any role other than exactly "admin" is reported as "member", including when there is no
        // current group or role.
        val source = if (role == "admin") "admin" else "member"
        AppModule.firebaseAnalyticsHelper.logEvent(
            "MsgRequestSent", bundleOf("Source" to source)
        )
        loadMessagesInternal(null)
    } else { 
        mutableInputState.update { it.copy(isSendingDmRequest = false) }
        val errorBody = ChatViewModel.parseErrorResponse(response)
        // Only these two error kinds reload messages before the snackbar. Other errors only show
        // the snackbar.
        if (errorBody is DmRequestError.Blocked || errorBody is DmRequestError.RequestsDisabled) {
            loadMessagesInternal(null)
        }
        screenEvents.emit(ChatScreenEvent.ShowSnackbar(ChatViewModel.errorMessageFor(errorBody)))
    }
}
