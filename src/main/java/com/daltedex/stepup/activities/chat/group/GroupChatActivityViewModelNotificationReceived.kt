/*
 * Refreshes the open group chat from a push payload: when the payload's groupId equals the group
 * in the input state, the latest messages are fetched and tagged as coming from a push.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag

import org.json.JSONObject

import unnamed.logWithTag

internal suspend fun GroupChatActivityViewModel.handleNotificationReceived(json: JSONObject?) {
    val notificationGroupId = json?.optString("groupId")
    if (AppModule.isLoggingEnabled()) {
        logWithTag("D:", "Notification received $notificationGroupId", LoggingTag.CHAT)
    }
    // A null payload yields a null id, which never equals the group id, so nothing is fetched.
    if (notificationGroupId == inputState.value.groupId) {
        if (AppModule.isLoggingEnabled()) {
            logWithTag("D:", "Notification received $notificationGroupId ${json?.optString("subtype")}", LoggingTag.CHAT)
        }
        fetchMessages(FetchDirection.LATEST(true), callerForLogging = "push")
    }
}
