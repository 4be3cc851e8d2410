/*
 * Reloads messages when a push payload has type "dm" and its sender id equals friendId; other
 * payloads are ignored.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import org.json.JSONObject
import unnamed.logWithTag

internal suspend fun ChatViewModel.handleChatNotification(payload: JSONObject) {
    val fId = payload?.optJSONObject("sender")?.optString("id")
    if (fId != friendId) return

    val type = payload.optString("type").orEmpty()
    // The type match is exact and case-sensitive, so "DM" is ignored.
    if (!type.equals("dm")) return

    val subtype = payload.optString("subtype")
    if (AppModule.isLoggingEnabled()) logWithTag(
        "D:",
        "Notification received ${friendId} $subtype",
        LoggingTag.CHAT
    )
    // friendId has already been read above, so it is initialized here
    loadMessages()
}
