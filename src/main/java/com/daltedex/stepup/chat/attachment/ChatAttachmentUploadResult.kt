package com.daltedex.stepup.chat.attachment

import com.daltedex.stepup.network.beans.ChatAttachmentUpload

/**
 * Result of an attachment upload attempt.
 */
data class ChatAttachmentUploadResult(
    val uploadId: String,
    val commitToken: String,
    val attachments: List<ChatAttachmentUpload>
)
