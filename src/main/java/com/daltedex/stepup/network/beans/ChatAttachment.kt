/*
 * Models one image or GIF attached to a chat message and derives display facts from its fields:
 * whether it is a GIF, whether a GIF lacks its media URLs, and a clamped aspect ratio. Gson writes
 * it through the nested Serializer. The companion's cacheKey and fullCacheKey build the image
 * cache keys that ChatModeration rebuilds to evict a flagged message's images, so both sides must
 * keep the same format.
 */
package com.daltedex.stepup.network.beans

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import java.lang.reflect.Type

@JsonAdapter(ChatAttachment.Serializer::class)
data class ChatAttachment(
    val id: String,
    val url: String? = null,
    val thumbUrl: String? = null,
    val mime: String = DEFAULT_MIME,
    val bytes: Int = 0,
    val w: Int = 0,
    val h: Int = 0,
    val kind: String? = null,
    val provider: String? = null,
    val slug: String? = null,
) {
    val isKlipyGIF: Boolean
        get() = kind == KIND_GIF

    /**
     * True when kind is "gif" or when the mime equals the GIF format's mime type, so an upload
     * with GIF mime counts even without kind.
     */
    val isGIF: Boolean
        get() = isKlipyGIF || mime == ChatImageFormat.GIF.mimeType

    /**
     * True only for kind "gif" when either URL is null or empty.
     */
    val isMissingKlipyMedia: Boolean
        get() = isKlipyGIF && (url.isNullOrEmpty() || thumbUrl.isNullOrEmpty())

    /**
     * Height over width, e.g. w=400, h=300 gives 0.75; w=100, h=400 gives 4.0, clamped to 1.6; any
     * non-positive dimension returns the 0.75 default.
     */
    val aspectRatio: Float
        get() {
            if (w <= 0 || h <= 0) return DEFAULT_ASPECT_RATIO
            val ratio = h.toFloat() / w.toFloat()
            if (!ratio.isFinite()) return DEFAULT_ASPECT_RATIO
            // Keep the ratio within the supported range.
            return ratio.coerceIn(MIN_ASPECT_RATIO, MAX_ASPECT_RATIO)
        }

    class Serializer : JsonSerializer<ChatAttachment> {
        override fun serialize(
            src: ChatAttachment,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement = JsonObject().apply {
            // These five fields are always written, falling back to "image/jpeg" and 0 when unset.
            addProperty("id", src.id)
            addProperty("mime", src.mime)
            addProperty("bytes", src.bytes)
            addProperty("w", src.w)
            addProperty("h", src.h)
            // A null kind, provider or slug is left out of the JSON rather than written as null.
            src.kind?.let { addProperty("kind", it) }
            src.provider?.let { addProperty("provider", it) }
            src.slug?.let { addProperty("slug", it) }

            // Media URLs are only sent for Klipy GIFs.
            if (src.isKlipyGIF) {
                src.url?.let { addProperty("url", it) }
                src.thumbUrl?.let { addProperty("thumbUrl", it) }
            }
        }
    }

    companion object {
        const val DEFAULT_ASPECT_RATIO: Float = 0.75f
        const val MIN_ASPECT_RATIO: Float = 0.5f
        const val MAX_ASPECT_RATIO: Float = 1.6f
        const val DEFAULT_MIME: String = "image/jpeg"
        const val KIND_GIF: String = "gif"
        const val GIF_PREVIEW_TEXT: String = "GIF"
        const val REPLY_THUMB_ATTACHMENT_ID: String = "replythumb"

        /**
         * A null messageId becomes "unknown", e.g. (null, "a1") gives "chatimg_unknown_a1", and
         * fullCacheKey makes that "chatimg_unknown_a1_full".
         */
        fun cacheKey(messageId: String?, attachmentId: String): String {
            val owner = messageId ?: "unknown"
            return "chatimg_${owner}_$attachmentId"
        }

        fun fullCacheKey(messageId: String?, attachmentId: String): String =
            "${cacheKey(messageId, attachmentId)}_full"
    }
}
