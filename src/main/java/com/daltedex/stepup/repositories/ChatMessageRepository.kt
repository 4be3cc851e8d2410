package com.daltedex.stepup.repositories

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.attachment.ChatAttachmentUploadResult
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.database.ChatMessageEntity
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.entity.KeyValueEntity
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ChatAttachment
import com.daltedex.stepup.stepmodel.ChatMessageRequestBody
import com.daltedex.stepup.stepmodel.message.dm.ChatHistoryItem
import com.daltedex.stepup.stepmodel.message.dm.ChatMessage
import com.daltedex.stepup.stepmodel.message.dm.DirectMessageResponse
import com.daltedex.stepup.utlities.AppUtils
import retrofit2.HttpException
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Repository for 1:1 chat data and actions.
 *
 * observeChatMessages reads from Room; getAndStoreChatHistory updates Room from the API.
 * postMessage sends a message to the backend and, on success, clears the saved draft for that conversation.
 */
object ChatMessageRepository {


    /** Attachments and reply thumbnail URLs seen from the API. Cleared every 11 hours. */
    val attachmentCache = java.util.concurrent.ConcurrentHashMap<String, ChatAttachment>()
    val thumbUrlCache = java.util.concurrent.ConcurrentHashMap<String, String>()
    @Volatile
    var lastCacheResetTime = 0L

    /**
     * Returns a Flow of chat messages from Room, with attachment URLs and reply thumbUrls
     * filled in from the in-memory caches where the stored data lacks them.
     */
    fun observeChatMessages(userId: String, friendId: String): Flow<List<ChatHistoryItem>> {
        val flow = DBModule.chatMessageDao
            .observeMessages(userId, friendId)
        return flow.mapNotNull { entities ->
            if (SystemClock.elapsedRealtime() - lastCacheResetTime > 11 * 3600 * 1000) {
                attachmentCache.clear()
                thumbUrlCache.clear()
                lastCacheResetTime = SystemClock.elapsedRealtime()
            }
            entities.mapNotNull { entity ->
                entity?.let { toChatHistoryItem(it) }
            }
        }
    }

    /** Builds a history item from a stored entity, decoding its messages JSON. */
    private fun toChatHistoryItem(entity: ChatMessageEntity): ChatHistoryItem {
        val gson = AppModule.gsonLenient
        // TypeToken keeps the List<ChatMessage> element type, which a plain class literal would
        // lose to erasure.
        val type = object : TypeToken<List<ChatMessage>>() {}.type
        // A null messagesJson gives an empty list rather than a failed parse.
        val messages: List<ChatMessage> = entity.messagesJson?.let { gson.fromJson<List<ChatMessage>>(it, type) }
            ?: emptyList()
        val item = ChatHistoryItem(
            entity.date,
            entity.dateText ?: "",
            entity.text,
            entity.summary,
            messages,
            entity.more
        )
        return item.copy(messages = item.messages?.map { message -> withCachedMedia(message) })
    }

    /** Fills missing attachment URLs and reply thumbUrl of a message from the caches. */
    private fun withCachedMedia(message: ChatMessage): ChatMessage {
        val attachments = message.attachments?.map { att ->
            if (message.moderation?.isFlagged != true) {
                val cached = attachmentCache[ChatAttachment.cacheKey(message.id, att.id)]
                if (cached != null) {
                    return@map att.copy(
                        url = att.url ?: cached.url,
                        thumbUrl = att.thumbUrl ?: cached.thumbUrl
                    )
                }
            }
            att
        }
        var reply = message.replyToMessage
        if (reply != null && reply.thumbUrl == null && !reply.isMediaRemoved) {
            // The lookup may miss, leaving thumbUrl null as before.
            reply = reply.copy(thumbUrl = thumbUrlCache[message.id])
        }
        return message.copy(replyToMessage = reply, attachments = attachments)
    }

    /**
     * Fetches DM history from the API and stores it in Room. Returns the API response.
     */
    suspend fun getAndStoreChatHistory(
        userId: String,
        recipientId: String?,
        groupId: String?
    ): DirectMessageResponse {

        val date = LocalDateTime.now()
            .atZone(TimeZone.getDefault().toZoneId())
            .format(formatter)

        val friendId = recipientId ?: groupId.orEmpty()
        val apiResponse = NetworkModule.stepUpEndPoints.getDirectMessages(
            installationId = AppUtils.currentUserId(),
            friendId = friendId,
            timestamp = date,
            mayFetchBefore = "true",
            mayFetchAfter = "true"
        )

        val feed = apiResponse.feed;
        // Same 11-hour reset as in observeChatMessages. Clearing before the feed is read means
        // this response's media is cached afresh, not wiped straight after.
        if (android.os.SystemClock.elapsedRealtime() - lastCacheResetTime > 11 * 3600 * 1000) {
            attachmentCache.clear()
            thumbUrlCache.clear()
            lastCacheResetTime = android.os.SystemClock.elapsedRealtime()
        }

        feed.forEach { historyItem ->
            historyItem.messages?.forEach { message ->
                // Cache attachments and reply thumbnails from the API.
                message.attachments?.forEach { att ->
                    val key = ChatAttachment.cacheKey(message.id, att.id)
                    // A flagged message drops its cached media, so a later read cannot restore
                    // URLs the API withheld for moderation.
                    if (message.moderation?.isFlagged == true) {
                        attachmentCache.remove(key)
                    } else if (att.url != null || att.thumbUrl != null) {
                        attachmentCache[key] = att
                    }
                }
                val reply = message.replyToMessage
                val thumb = reply?.thumbUrl
                // The key is the id of the replying message, not the quoted one. A reply that has
                // an image but no usable thumbnail, or whose media was removed, evicts any stale
                // entry.
                if (thumb != null && !reply.isMediaRemoved) {
                    thumbUrlCache[message.id] = thumb
                } else if (reply?.hasImage == true) {
                    thumbUrlCache.remove(message.id)
                }
            }
        }

        // Replace the stored messages in Room.
        val entities = feed.map { item ->
            ChatMessageEntity(
                userId = userId,
                friendId = friendId,
                date = item.date,
                dateText = item.dateText,
                text = item.text,
                messagesJson = item.messages?.let { AppModule.gsonLenient.toJson(it) },
                summary = item.summary,
                more = item.more,
                updatedAt = System.currentTimeMillis()
            )
        }
        // The last argument is true only for 1:1 conversations, where groupId is null.
        DBModule.chatMessageDao.syncMessages(userId, friendId, entities, groupId == null)

        return apiResponse
    }

    /**
     * Sends a message to the API and (on success) clears any saved draft for that conversation.
     * Pass [attachmentResult] when uploading a local file, [klipySelection] when
     * sending a Klipy selection, or neither for text-only.
     * @throws HttpException when the response is unsuccessful (e.g. 4xx/5xx).
     */
    suspend fun postMessage(
        userId: String,
        recipientId: String,
        loginType: String,
        text: String,
        type: String?,
        attachmentResult: ChatAttachmentUploadResult? = null,
        klipySelection: KlipySelection? = null
    ) {
        val isAllowed = loginType == "google" ||
                loginType == "fb" ||
                loginType == "apple" ||
                loginType == "bot" ||
                loginType == "email"
        // Other login types return without sending or throwing, so the caller sees no error and
        // the draft is kept.
        if (!isAllowed) {
            logInfo(LoggingTag.CHAT, "$userId postMessage skip unsupportedLoginType")
            return
        }
        val cleanText = text.trim()
        // Attachment-only sends omit the message: send null, not "".
        val hasAttachmentOrLink = attachmentResult != null || klipySelection != null
        // Whitespace-only text with no attachment or Klipy selection is still sent, as "".
        val sendText = if (hasAttachmentOrLink && cleanText.isEmpty()) null else cleanText
        val attachmentUploadId = attachmentResult?.uploadId
        val commitToken = attachmentResult?.commitToken
        // When both are passed, the uploaded file's attachments are used and the Klipy selection
        // is ignored.
        val attachments = if (attachmentResult != null) {
            attachmentResult.attachments
        } else {
            klipySelection?.let { listOf(it.toPayload()) }
        }
        val body = ChatMessageRequestBody(
            recipientId,
            loginType,
            sendText,
            "message",
            type,
            attachmentUploadId,
            commitToken,
            attachments
        )
        val response = NetworkModule.stepUpEndPoints.sendChatMessage(
            installationId = AppUtils.currentUserId(),
            message = body
        )
        logInfo(LoggingTag.CHAT, "$userId postMessage ok=${response.isSuccessful}")
        // Throwing here skips the draft clear, so a failed send keeps the user's text.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        // Same key format as upsertDraftMessage, so this clears the draft saved there. Group
        // drafts use a different key and are not cleared.
        val draftKey = "draft:friend:$recipientId"
        DBModule.keyValueDao.clearByKey(draftKey)
    }

    /** Persists a draft for the given friend so it can be restored when the user returns to the chat. */
    suspend fun upsertDraftMessage(userId: String, text: String) {
        val draftKey = "draft:friend:$userId"
        DBModule.keyValueDao.insertEntities(listOf(KeyValueEntity(draftKey, text)))

    }

    /** Persists a draft for the given group so it can be restored when the user returns to the chat. */
    suspend fun upsertDraftMessageForGroup(groupId: String, text: String) {
        val draftKey = "draft:group:$groupId"
        DBModule.keyValueDao.insertEntities(listOf(KeyValueEntity(draftKey, text)))
    }
}
