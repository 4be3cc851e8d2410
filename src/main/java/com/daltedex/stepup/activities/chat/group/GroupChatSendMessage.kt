package com.daltedex.stepup.activities.chat.group

import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.core.generateUuid
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logInfo

/**
 * Sends the composed message: a Klipy GIF, an attached image, or plain text. A message with no
 * text is still sent when there is a preview image or a Klipy selection; with neither, nothing
 * happens and the loading flag is not touched.
 */
internal fun GroupChatActivityViewModel.sendMessage(text: String) {
    val attachment = attachmentHandler.uiState.value
    val hasAttachment = attachment.previewBitmap != null || attachment.klipySelection != null
    val trimmedText = text.trim()
    if (trimmedText.isEmpty() && !hasAttachment) return
    // Only one send may be in flight at a time. A send that loses the compare-and-set is dropped;
    // it is logged only when the feature check passes.
    if (!mutableLoading.compareAndSet(false, true)) {
        if (AppModule.isFeatureEnabled()) logInfo(LoggingTag.CHAT, "D:Send blocked: send in flight")
        return
    }
    // Each send gets a fresh id, which also prefixes its log line. The reply target comes from the
    // reply preview; it is null when the message is not a reply.
    val messageId = generateUuid()
    val replyToId = mutableInputState.value.chatBoxReplyPreviewInfo?.id
    // When both are present, a Klipy selection takes priority over an image attachment.
    val klipySelection = attachment.klipySelection
    val job = if (klipySelection != null || hasAttachment) {
        val target = getChatAttachmentTarget()
        // Without an attachment target, the loading flag is reset before the alert. Otherwise
        // every later send would be refused by the compare-and-set.
        if (target == null) {
            mutableLoading.value = false
            restoreInputAndShowAlert(trimmedText, AppModule.getApplicationContext().getString(R.string.message_send_failed))
            return
        }
        if (klipySelection != null) {
            logInfo(LoggingTag.CHAT, "$messageId sendWithKlipyGif")
            viewModelScope.launchIO(
                sendWithKlipyGifBlock(messageId, trimmedText, klipySelection, this, replyToId),
                sendWithKlipyGifFailureBlock()
            )
        } else {
            logInfo(LoggingTag.CHAT, "$messageId sendWithAttachment")
            // The target must be a ChatAttachmentTarget.Group.
            viewModelScope.launchIO(
                sendWithAttachmentBlock(this, messageId, target as ChatAttachmentTarget.Group, trimmedText, null, replyToId),
                sendWithAttachmentFailureBlock()
            )
        }
    } else {
        logInfo(LoggingTag.CHAT, "$messageId sendChatMessage")
        viewModelScope.launchIO(
            GroupChatActivityViewModelSendTextMessage1(this, messageId, trimmedText),
            GroupChatActivityViewModelSendTextMessage2()
        )
    }
    // Whatever the path, the loading flag is cleared once the send finishes.
    job.invokeOnCompletion { mutableLoading.value = false }
}
