/*
 * Caches inbox messages as one Gson-serialized JSON list under the "inbox:messages" key in the
 * key-value DAO. Mute lookups and updates load the whole list and search it by id. Updates write
 * the full list back through saveMessages. Failures other than cancellation are recorded, then
 * become null or a no-op.
 */
package com.daltedex.stepup.repositories

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.entity.KeyValueEntity
import com.daltedex.stepup.stepmodel.inbox.InboxMessage
import java.util.concurrent.CancellationException

/**
 * Cache for inbox messages and per-conversation mute state.
 * Stores everything as a JSON blob under a single key in the key-value store.
 */
object InboxRepository {

    suspend fun getCachedMessages(): List<InboxMessage>? {
        return try {
            val json = DBModule.keyValueDao.getValue("inbox:messages")
            if (json != null) {
                val type = object : TypeToken<List<InboxMessage>>() {}.type
                // At runtime the safe cast checks only that the result is a List, not its element
                // types.
                AppModule.gson.fromJson<Any>(json, type) as? List<InboxMessage>
            } else null
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of logging it as a cache
            // failure.
            if (e is CancellationException) throw e
            recordException(LoggingTag.CHAT, e, "Failed to load cached inbox messages : ${e.message}", true, null)
            null
        }
    }

    suspend fun getCachedMute(messageId: String): Boolean? {
        // Null here means nothing is cached or the read failed.
        val messages = getCachedMessages() ?: return null
        // Also null when no cached message has this id.
        return messages.find { it.id == messageId }?.isMuted
    }

    suspend fun saveMessages(messages: List<InboxMessage>) {
        try {
            val json = AppModule.gson.toJson(messages)
            DBModule.keyValueDao.insertEntities(listOf(KeyValueEntity("inbox:messages", json)))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            recordException(LoggingTag.CHAT, e, "Failed to cache inbox messages", true, null)
        }
    }

    suspend fun updateMuteStatus(messageId: String, isMuted: Boolean) {
        // An empty cache or an unknown id leaves the stored list untouched.
        val messages = getCachedMessages() ?: return
        val index = messages.indexOfFirst { it.id == messageId }
        if (index >= 0) {
            val updated = messages.toMutableList()
            updated[index] = updated[index].copy(isMuted = isMuted)
            saveMessages(updated)
        }
    }
}
