/*
 * Attachment size, type and dimensions, paired with its blob and thumbnail paths.
 */
package com.daltedex.stepup.network.beans

data class ChatAttachmentUpload(
    val id: String,
    val blobPath: String,
    val thumbPath: String,
    val mime: String,
    val bytes: Int,
    val w: Int,
    val h: Int,
)
