package com.daltedex.stepup.chat.attachment

/**
 * Result of an attachment upload attempt.
 */
data class ChatAttachmentUploadResult(
    val uploadId: String,
    val commitToken: String,
    val attachments: List<Any>
)
