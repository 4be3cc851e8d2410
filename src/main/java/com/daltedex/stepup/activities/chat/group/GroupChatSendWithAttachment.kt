/*
 * Sends a group message carrying an uploaded attachment. The attachment handler uploads first,
 * then the message is posted with the upload result, and a 401 from that post triggers one
 * commit-token refresh and one repost. If the upload or the refresh fails,
 * restoreInputAndShowAlert runs and nothing is posted. If the post fails, the latest messages are
 * refetched, the handler's stored upload is dropped and an alert is shown. On success analytics
 * are logged, the saved draft and input text are cleared, and the thread is refetched.
 * sendWithAttachmentBlock maps its arguments in order onto logPrefix, target, messageKey, chatKey
 * and caption.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.chat.attachment.ChatAttachmentErrors
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.repositories.SURemoteDataSource

/**
 * Uploads the pending attachment of [attachmentHandler] for [target], then sends it as a
 * group message. A 401 on send refreshes the commit token and retries once.
 */
internal suspend fun GroupChatActivityViewModel.sendWithAttachment(
    logPrefix: String,
    target: ChatAttachmentTarget.Group,
    messageKey: String,
    chatKey: String?,
    caption: String?,
) {
    // The handler and input state are captured once and read again after the network calls, at the
    // token refresh and the draft cleanup.
    val handler = attachmentHandler
    val currentState = mutableInputState

    // On failure the upload error code is turned into user text by ChatAttachmentErrors and handed
    // to restoreInputAndShowAlert together with messageKey.
    val startResult = handler.uploadPendingAttachment(logPrefix, target)
    if (startResult.isFailed) {
        val err = startResult.error.errorCode
        logInfo(LoggingTag.CHAT, "$logPrefix sendWithAttachment uploadFailed err=$err")
        restoreInputAndShowAlert(messageKey, ChatAttachmentErrors.getErrorMessage(err))
        return
    }
    // Kept as var because a successful token refresh replaces it before the retry.
    var uploadResult = startResult.data

    // The failure lambda wraps every HTTP error as ErrorCode.Failed carrying the status code,
    // which is what the 401 check below reads.
    var sendResult = executeNetworkCall(
        {
            SURemoteDataSource.sendGroupMessage(
                mutableInputState.value.groupId,
                messageKey,
                caption,
                uploadResult
            )
        },
        { Result.success(Unit) },
        { t, errorBody, httpCode -> Result.failure(ErrorResponse(ErrorCode.Failed("$logPrefix sendWithAttachment httpCode:$httpCode errorBody:$errorBody", httpCode), t as? Exception)) },
        false
    )

    // Only a Failed code of exactly 401 leads to the refresh; any other failure goes straight to
    // the ok check.
    val fail401 = sendResult.isFailed &&
            (sendResult.error.errorCode as? ErrorCode.Failed)?.code == 401
    if (fail401) {
        logInfo(LoggingTag.CHAT, "$logPrefix sendWithAttachment refreshCommitToken")
        val refreshResult = handler.refreshCommitToken(logPrefix, uploadResult, target)
        if (refreshResult.isFailed) {
            val err = refreshResult.error.errorCode
            logInfo(LoggingTag.CHAT, "$logPrefix sendWithAttachment refreshFailed err=$err")
            restoreInputAndShowAlert(messageKey, ChatAttachmentErrors.getErrorMessage(err))
            return
        }
        uploadResult = refreshResult.data
        // There is only one retry: a second 401 is not refreshed again and ends up in the
        // failed-send branch.
        sendResult = executeNetworkCall(
            {
                SURemoteDataSource.sendGroupMessage(
                    mutableInputState.value.groupId,
                    messageKey,
                    caption,
                    uploadResult
                )
            },
            { Result.success(Unit) },
            { t, errorBody, httpCode -> Result.failure(ErrorResponse(ErrorCode.Failed("$logPrefix sendWithAttachment httpCode:$httpCode errorBody:$errorBody", httpCode), t as? Exception)) },
            false
        )
    }

    val ok = sendResult.isSuccessOrNullResponseBody()
    logInfo(LoggingTag.CHAT, "$logPrefix sendWithAttachment ok=$ok")

    // On a failed send the thread is refetched, and the handler's session id and upload result are
    // set to null, so no upload stays stored on it.
    if (!ok) {
        fetchMessages(FetchDirection.LATEST(false), "sendImageFailed")
        attachmentHandler.uploadSessionId = null
        attachmentHandler.uploadResult = null
        restoreInputAndShowAlert(messageKey, AppModule.getApplicationContext().getString(R.string.attachment_send_failed))
        return
    }

    // Analytics look only at the first attachment. For example, a GIF mime type with a non-empty
    // messageKey gives getImageType(true, true), and with no attachments isGif is false and bytes
    // is null.
    val primaryAttachment = uploadResult.attachments.firstOrNull()
    val isGif = primaryAttachment?.mime == ChatImageFormat.GIF.mimeType
    val hasCaption = messageKey.isNotEmpty()
    val chatContext = FirebaseAnalyticsHelperKotlin.getImageType(isGif, hasCaption)
    FirebaseAnalyticsHelperKotlin.logMessageSent("group", chatContext)
    FirebaseAnalyticsHelperKotlin.logPhotoSent(
        "group", chatKey, chatContext, primaryAttachment?.bytes
    )
    // The success cleanup runs in this order: delete the stored draft for this group, blank the
    // input text, clear the attachment, refetch with LATEST(true), then the permission prompts.
    val draftKey = "draft:group:" + currentState.value.groupId
    DBModule.getKeyValueDao().deleteByKey(draftKey)
    currentState.value = currentState.value.copy(message = "")
    attachmentHandler.clearAttachment()
    fetchMessages(FetchDirection.LATEST(true), "sendMessage")
    AppPermissionManager.maybeEnqueueFirstMessageNotificationPrePermissionRequest("GroupChat")
    AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt("GroupChat")
}

/** [messageId] prefixes the log lines; [replyToId] goes with the message. */
internal fun sendWithAttachmentBlock(viewModel: GroupChatActivityViewModel, messageId: String, target: ChatAttachmentTarget.Group, text: String, altText: String?, replyToId: String?): suspend CoroutineScope.() -> Unit =
    { viewModel.sendWithAttachment(messageId, target, text, altText, replyToId) }
