package com.daltedex.stepup.stepmodel.message.dm

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.network.beans.ChatModeration
import java.lang.reflect.Type

/**
 * The quoted-parent payload embedded on a reply message, with an optional [moderation] overlay.
 */
@JsonAdapter(ReplyToMessageDetails.Serializer::class)
data class ReplyToMessageDetails(
    val senderId: String,
    val text: String,
    val deleted: Boolean? = null,
    val hasImage: Boolean? = null,
    val hasGif: Boolean? = null,
    /** Only serialized when [hasGif] is true. */
    val thumbUrl: String? = null,
    val attachmentId: String? = null,
    val moderation: ChatModeration? = null,
) {
    /** True when the quoted parent's moderation overlay is flagged. */
    val isMediaRemoved: Boolean get() = moderation?.isFlagged == true

    /** Cache key for the quoted thumbnail, falling back to `replythumb` without an attachment id. */
    fun thumbCacheKey(replyId: String): String =
        ChatAttachment.cacheKey(replyId, attachmentId ?: "replythumb")

    /**
     * Replaces Gson's reflective output, so a field added to the class is not written until it is
     * added here too.
     */
    class Serializer : JsonSerializer<ReplyToMessageDetails> {
        override fun serialize(
            src: ReplyToMessageDetails,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement = JsonObject().apply {
            addProperty("senderId", src.senderId)
            addProperty("text", src.text)
            // Null optionals are left out of the object rather than written as JSON null.
            src.deleted?.let { addProperty("deleted", it) }
            src.hasImage?.let { addProperty("hasImage", it) }
            src.hasGif?.let { addProperty("hasGif", it) }
            src.attachmentId?.let { addProperty("attachmentId", it) }
            // Delegated to the context so whatever adapter Gson has for ChatModeration applies.
            src.moderation?.let { add("moderation", context.serialize(it)) }
            // A thumbUrl is dropped unless hasGif is exactly true; false or null omits it even
            // when set.
            if (src.hasGif == true) {
                src.thumbUrl?.let { addProperty("thumbUrl", it) }
            }
        }
    }
}
