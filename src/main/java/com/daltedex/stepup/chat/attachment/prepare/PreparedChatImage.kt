package com.daltedex.stepup.chat.attachment.prepare

/** Encoded full image and thumbnail ready for upload; the formats are [ChatImageFormat.value]s. */
class PreparedChatImage(
    val data: ByteArray,
    val thumbnailData: ByteArray,
    val width: Int,
    val height: Int,
    val renderFormat: String,
    val thumbnailFormat: String,
) {
    val fullBytes: ByteArray get() = data
    val thumbBytes: ByteArray get() = thumbnailData
    val mimeType: String get() = "image/$renderFormat"
    val thumbMimeType: String get() = "image/$thumbnailFormat"
}
