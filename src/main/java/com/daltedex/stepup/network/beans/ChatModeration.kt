/*
 * Carries a message's moderation status and reasons; isFlagged and isPending compare the status
 * with the two constants. For a flagged message, the companion removes the cached images from
 * Coil's memory and disk caches, using the keys built by ChatAttachment. A synchronized,
 * process-wide set of message ids limits that eviction to one run per message.
 */
package com.daltedex.stepup.network.beans

import coil.Coil
import coil.memory.MemoryCache
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import java.util.Collections
import java.util.HashSet

data class ChatModeration(
    val status: String? = null,
    val reasons: List<String>? = null,
) {
    val isFlagged: Boolean get() = status == STATUS_FLAGGED
    val isPending: Boolean get() = status == STATUS_PENDING

    companion object {
        const val STATUS_FLAGGED: String = "flagged"
        const val STATUS_PENDING: String = "pending"

        // Messages whose images were already evicted, so each is handled once.
        private val evictedMessageIds = Collections.synchronizedSet(HashSet<String>())

        fun evictFlaggedImages(
            messageId: String,
            attachments: List<ChatAttachment>?,
        ) {
            // add returns false for an id already present, so repeat calls return here. The id is
            // recorded before eviction, so a failed eviction is not retried.
            if (!evictedMessageIds.add(messageId)) return

            // The reply-thumbnail key is always included, even with null attachments. Each
            // attachment adds its thumbnail and full key, so two attachments give five keys.
            val keys = buildList {
                add(
                    ChatAttachment.cacheKey(
                        messageId,
                        ChatAttachment.REPLY_THUMB_ATTACHMENT_ID,
                    ),
                )
                attachments?.let { atts ->
                    for (att in atts) {
                        add(ChatAttachment.cacheKey(messageId, att.id))
                        add(ChatAttachment.fullCacheKey(messageId, att.id))
                    }
                }
            }
            try {
                val loader = Coil.imageLoader(
                    AppModule.applicationContext,
                )
                for (key in keys) {
                    loader.memoryCache?.remove(MemoryCache.Key(key))
                    loader.diskCache?.remove(key)
                }
            } catch (e: Exception) {
                recordException(LoggingTag.CHAT, e, "evictFlaggedImages:$messageId", true, null)
            }
        }
    }
}
