/*
 * Sends a direct chat message carrying an attachment: upload, post, analytics, then screen reset.
 * The view model's attachment handler performs the upload, and ChatMessageRepository posts the
 * message. On success the attachment and the reply and edit state are cleared and messages reload.
 * On failure the error is either reported through onAttachmentUploadFailed or the composer is
 * restored with an error text, and the busy flag is cleared on every exit.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.chat.attachment.ChatAttachmentUploadResult
import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.repositories.ChatMessageRepository
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal class SendWithAttachment(
    private val viewModel: ChatViewModel,
    private val messageKey: String,
    private val target: ChatAttachmentTarget.Direct,
    private val caption: String,
    private val sourceScreen: String?,
    private val folder: String?,
) {
    /**
     * Must run in a coroutine; early returns, errors and cancellation all pass through finally, so
     * mutableIsBusy always ends false.
     */
    suspend fun send() {
        try {
            val prepared = viewModel.attachmentHandler.uploadPendingAttachment(messageKey, target)
            // An upload failure reports its error code and returns early, so it skips the catch
            // block below and its message reload.
            if (prepared.isFailed) {
                viewModel.onAttachmentUploadFailed(messageKey, prepared.error.errorCode, caption)
                return
            }
            // A result of any other type throws here and is handled by the outer catch as a send
            // failure.
            var uploadResult = prepared.data as ChatAttachmentUploadResult
            try {
                postDirectAttachmentMessage(messageKey, viewModel, caption, folder, uploadResult)
            } catch (e: HttpException) {
                // An expired commit token is refreshed once and the post retried.
                if (e.code() == 401) {
                    logInfo(LoggingTag.CHAT, "$messageKey sendWithAttachment refreshCommitToken")
                    val refreshed = viewModel.attachmentHandler.refreshCommitToken(messageKey, uploadResult, target)
                    if (refreshed.isFailed) {
                        viewModel.onAttachmentUploadFailed(messageKey, refreshed.error.errorCode, caption)
                        return
                    }
                    // Replaces uploadResult so the analytics below read the refreshed result.
                    uploadResult = refreshed.data as ChatAttachmentUploadResult
                    // Only one retry happens; if this post throws too, the exception goes to the
                    // outer catch.
                    postDirectAttachmentMessage(messageKey, viewModel, caption, folder, uploadResult)
                } else {
                    throw e
                }
            }
            // Only the first attachment feeds analytics; with none, hasImage is false and a null
            // size is logged.
            val sentAttachment = uploadResult.attachments.firstOrNull()
            val imageType = FirebaseAnalyticsHelperKotlin.getImageType(
                hasImage = sentAttachment?.mime == ChatImageFormat.GIF.mimeType,
                hasText = caption.isNotEmpty(),
            )
            FirebaseAnalyticsHelperKotlin.logMessageSent("direct", imageType)
            FirebaseAnalyticsHelperKotlin.logPhotoSent(
                "direct", sourceScreen, imageType, sentAttachment?.bytes,
            )
            viewModel.attachmentHandler.clearAttachment()
            viewModel.mutableScreenState.value = viewModel.mutableScreenState.value.copy(
                replyingTo = null,
                editingMessage = null,
            )
            viewModel.loadMessages()
            AppPermissionManager.maybeEnqueueFirstMessageNotificationPrePermissionRequest(
                "DMChat"
            )
            AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt(
                "DMChat"
            )
        } catch (e: Exception) {
            // Kotlin's coroutine CancellationException is this class, so a cancelled send is
            // rethrown rather than shown as a failure.
            if (e is CancellationException) throw e
            recordException(LoggingTag.CHAT, e, "sendWithAttachment", true)
            viewModel.loadMessages()
            // The stored session id and upload result are dropped before the composer gets back
            // the caption and the attachment failure text.
            viewModel.attachmentHandler.uploadSessionId = null
            viewModel.attachmentHandler.uploadResult = null
            viewModel.restoreComposerAfterFailedSend(caption, AppModule.application.getString(R.string.snackbar_send_failed_with_attachment))
        } finally {
            viewModel.mutableIsBusy.value = false
        }
    }

    private companion object {
        /**
         * Sends messageKey as userId and folder as the message type to the friend held by the view
         * model.
         */
        suspend fun postDirectAttachmentMessage(
            messageKey: String,
            viewModel: ChatViewModel,
            caption: String,
            folder: String?,
            uploadResult: ChatAttachmentUploadResult,
        ) {
            ChatMessageRepository.postMessage(
                userId = messageKey,
                recipientId = viewModel.friendId,
                loginType = viewModel.friendType,
                text = caption,
                type = folder,
                attachmentResult = uploadResult,
            )
        }
    }
}
