package com.daltedex.stepup.chat.klipy.model

import kotlin.math.roundToInt

/**
 * A chosen GIF with its rendition, thumbnail and MIME type.
 */
class KlipySelection(
    val media: KlipyMedia,
    val rendition: KlipyRendition,
    val mime: String,
    val thumbRendition: KlipyRendition,
    val attribution: String
) {
    /**
     * Attachment map for the selected GIF; width and height are rounded to integers.
     */
    fun toPayload(): Map<String, Any?> = mapOf(
        "id" to "att_1",
        "kind" to "gif",
        "provider" to "klipy",
        "slug" to media.slug,
        "url" to rendition.url,
        "thumbUrl" to thumbRendition.url,
        "mime" to mime,
        "w" to rendition.width.roundToInt(),
        "h" to rendition.height.roundToInt()
    )

    /**
     * Empty, so it serves only as a receiver for companion extension functions.
     */
    companion object
}
