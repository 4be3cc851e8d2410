/*
 * Applies an edit to a group chat message. It checks the pending edit in mutableUiState, sends the
 * new text and any attachment removals to the server, then either rewrites the matching list item
 * or shows an alert. The group id comes from mutableInputState. The error handler and the two
 * block factories wrap these calls as coroutine lambdas, and the failure block passes the
 * throwable on to the handler.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.generateUuid
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.stepmodel.EditMessageRequestBody
import com.daltedex.stepup.utlities.AppUtils
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Suppress("LongMethod")
internal suspend fun GroupChatActivityViewModel.submitEditedMessage(
    messageId: String,
    newText: String
) {
    mutableUiState.run {
        // Returns without a request when no message is being edited.
        val editingMessage = value.editingMessage ?: return

        val hasAttachments = editingMessage.hasAttachments
        // Removal only counts when the message has attachments. For example, hasAttachments=false
        // with editRemovesAttachment=true makes both flags false.
        val isRemovingAttachments = hasAttachments && value.editRemovesAttachment
        val keepingOriginalAttachments = hasAttachments && !isRemovingAttachments

        // An edit that would leave neither text nor attachments is dropped. The typing state is
        // reset and nothing is sent, while blank text with kept attachments passes through.
        if (newText.isBlank() && !keepingOriginalAttachments) {
            value = value.copy(
                editMessageTypingText = "",
                editRemovesAttachment = false
            )
            return
        }

        // Unchanged text without an attachment removal skips the server call. Unchanged text that
        // removes attachments is still sent.
        if (newText == editingMessage.message && !isRemovingAttachments) {
            value = value.copy(
                editMessageTypingText = "",
                editRemovesAttachment = false
            )
            return
        }

        // The same id prefixes both log lines, so a request can be matched to its outcome.
        val counter = generateUuid()

        logInfo(LoggingTag.CHAT, "$counter editMessage")

        val response = executeNetworkCall(
            block = {
                // Existing attachment ids are only sent when the edit removes them
                val body = EditMessageRequestBody(
                    text = newText,
                    removeAttachmentIds = if (isRemovingAttachments) {
                        // If attachments is null, no ids are sent even though removal was chosen.
                        editingMessage.attachments?.map { it.id }
                    } else {
                        null
                    }
                )
                NetworkModule.stepUpEndPoints.editGroupMessage(
                    installationId = AppUtils.getUserId(),
                    groupId = mutableInputState.value.groupId,
                    messageId = messageId,
                    requestBody = body
                )
            },
            onSuccess = { Result.success(it) },
            onError = { t, _, code -> Result.failure(ErrorResponse(ErrorCode.Failed("Group:editMessage:$messageId", code), t as? Exception)) },
            refreshOnUnauthorized = true
        )

        // On false, the list and the edit state are left untouched and only an alert is shown.
        val isSuccess = response.isSuccessOrNullResponseBody()

        logInfo(LoggingTag.CHAT, "$counter editMessage ok=$isSuccess")

        if (isSuccess) {
            // The edit time is built locally in UTC ISO format rather than read from the response.
            // It is combined with createdAt for the shown time.
            val newTime = ZonedDateTime.now(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_DATE_TIME)
            // Only the ChatMessageVo whose id equals messageId is replaced, and other rows keep
            // their identity. Moderation is cleared together with the attachments.
            val updated = value.items.map { i ->
                if (i !is ChatMessageVo || i.id != messageId) i else {
                    i.copy(
                        message = newText,
                        time = formatTimeWithEditedLabel(i.createdAt, newTime, i.isFromMe),
                        attachments = if (isRemovingAttachments) null else i.attachments,
                        moderation = if (isRemovingAttachments) null else i.moderation
                    )
                }
            }
            // Clearing editingMessage ends edit mode, and the typing text and removal flag are
            // reset as in the early returns.
            value = value.copy(
                items = updated,
                editingMessage = null,
                editMessageTypingText = "",
                editRemovesAttachment = false
            )
        } else {
            // editingMessage and the typed text stay set on this path.
            GroupChatActivityViewModel.showAlert(this@submitEditedMessage, title = AppModule.getApplicationContext().getString(R.string.unexpected_exception), message = null)
        }
    }
}

/**
 * Records an exception thrown during the edit, tagged with the message id, then shows the same
 * alert as a failed response.
 */
internal fun GroupChatActivityViewModel.handleSubmitEditedMessageError(
    messageId: String,
    error: Throwable
) {
    recordException(
        LoggingTag.CHAT,
        error,
        "Group:editMessage:$messageId:${error.message}",
        true,
        null
    )
    GroupChatActivityViewModel.showAlert(this, title = AppModule.getApplicationContext().getString(R.string.unexpected_exception), message = null)
}

/**
 * newText precedes messageId here but follows it in submitEditedMessage.
 */
internal fun submitEditedMessageBlock(viewModel: GroupChatActivityViewModel, newText: String, messageId: String): suspend CoroutineScope.() -> Unit =
    { viewModel.submitEditedMessage(messageId, newText) }

internal fun submitEditedMessageFailureBlock(viewModel: GroupChatActivityViewModel, messageId: String): suspend CoroutineScope.(Throwable) -> Unit =
    { viewModel.handleSubmitEditedMessageError(messageId, it) }
