/*
 * Summarizes a replied-to message and controls its JSON form through a Gson serializer attached by
 * annotation. The serializer always writes senderId and text, copies each other field only when it
 * is non-null, and nests moderation through the context's own serialization.
 */
package com.daltedex.stepup.stepmodel.inbox

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.network.beans.ChatModeration
import java.lang.reflect.Type

@JsonAdapter(ReplyToMessageDetails.Serializer::class)
data class ReplyToMessageDetails(
    val senderId: String,
    val text: String,
    val deleted: Boolean? = null,
    val hasImage: Boolean? = null,
    val hasGif: Boolean? = null,
    val thumbUrl: String? = null,
    val attachmentId: String? = null,
    val moderation: ChatModeration? = null
) {
    /**
     * Null moderation or a flag that is not true both yield false.
     */
    fun isMediaRemoved(): Boolean = moderation?.isFlagged == true

    /**
     * A null attachmentId falls back to a fixed key part, so the key then depends only on replyId.
     */
    fun thumbCacheKey(replyId: String): String =
        ChatAttachment.cacheKey(replyId, attachmentId ?: "replythumb")

    class Serializer : JsonSerializer<ReplyToMessageDetails> {
        override fun serialize(
            src: ReplyToMessageDetails,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val json = JsonObject()
            json.addProperty("senderId", src.senderId)
            json.addProperty("text", src.text)
            // Null fields are left out rather than written as JSON null.
            src.deleted?.let { json.addProperty("deleted", it) }
            src.hasImage?.let { json.addProperty("hasImage", it) }
            src.hasGif?.let { json.addProperty("hasGif", it) }
            src.attachmentId?.let { json.addProperty("attachmentId", it) }
            src.moderation?.let { json.add("moderation", context.serialize(it)) }
            // The thumbnail URL is only sent for GIF replies.
            if (src.hasGif == true) {
                // Even when set, thumbUrl is dropped if hasGif is null or false.
                src.thumbUrl?.let { json.addProperty("thumbUrl", it) }
            }
            return json
        }
    }
}
