package com.daltedex.stepup.chat.attachment.prepare

/** Image encodings a chat attachment can be picked in or sent as; [value] is the short name. */
enum class ChatImageFormat(val value: String) {
    JPEG("jpeg"),
    PNG("png"),
    WEBP("webp"),
    GIF("gif");

    val label: String get() = value.uppercase()

    val mimeType: String get() = "image/$value"

    /** Attachment kind as the server names it (ChatAttachment.kind). */
    val kind: String get() = value
}
