/*
 * Sends the typed text to the group and updates the input state to match the outcome. The request
 * built by GroupChatActivityViewModelSendTextMessage1Result1 runs through executeNetworkCall,
 * whose error lambda turns a failed call into a Failed error carrying the HTTP code. On failure an
 * alert is shown and the text goes back into the input. On success the draft is deleted, the input
 * and reply preview are cleared, the latest messages are fetched and the permission helpers are
 * called.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.permissions.AppPermissionManager
import kotlinx.coroutines.CoroutineScope
import unnamed.ResultMapper

internal class GroupChatActivityViewModelSendTextMessage1(
    private val viewModel: GroupChatActivityViewModel,
    private val label: String,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val inputState = viewModel.mutableInputState
        // The reply id is read before the call, so the request replies to the preview shown when
        // sending began.
        val replyToId = inputState.value.chatBoxReplyPreviewInfo?.id
        val result = executeNetworkCall(
            GroupChatActivityViewModelSendTextMessage1Result1(viewModel, text, replyToId),
            ResultMapper(17) as (Unit) -> Result<Unit>,
            { t, errorBody, httpCode ->
                val message = "Group:sendTextMessage httpCode:$httpCode errorBody:$errorBody"
                logError(LoggingTag.CHAT, t, message)
                // The throwable is kept as the cause only if it is an Exception; any other
                // Throwable leaves the cause null.
                Result.failure(ErrorResponse(ErrorCode.Failed(message, httpCode), t as? Exception))
            },
            true,
        )
        val ok = result.isSuccessOrNullResponseBody()
        logInfo(LoggingTag.CHAT, "$label sendTextMessage ok=$ok")
        if (!ok) {
            // Only NoInternet gets its own string; every other error, including Failed from the
            // lambda above, gets the generic one.
            val message = if (result.errorOrNull?.errorCode is ErrorCode.NoInternet) {
                AppModule.application.getString(2131886979)
            } else {
                AppModule.application.getString(2131886880)
            }
            GroupChatActivityViewModel.showAlert(viewModel, message = message)
            // keep the unsent text in the input
            inputState.value = inputState.value.copy(message = text)
            // Returning here skips the draft deletion and refresh, so a failed send keeps the
            // stored draft.
            return
        }
        FirebaseAnalyticsHelperKotlin.logMessageSent("group", "Text")
        // the stored draft of this group is no longer needed
        DBModule.getKeyValueDao().deleteByKey("draft:group:" + inputState.value.groupId)
        inputState.value = inputState.value.copy(message = "", chatBoxReplyPreviewInfo = null)
        viewModel.fetchMessages(FetchDirection.LATEST(true), "sendMessage")
        AppPermissionManager.maybeEnqueueFirstMessageNotificationPrePermissionRequest("GroupChat")
        AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt("GroupChat")
    }
}
