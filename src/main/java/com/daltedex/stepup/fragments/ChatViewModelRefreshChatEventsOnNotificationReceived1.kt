/*
 * Feeds every push payload from PushManager.notificationFlow into handleChatNotification.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.notifications.PushManager
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

internal suspend fun ChatViewModel.refreshChatEventsOnNotificationReceived() {
    // collectLatest cancels a still-running handler once a newer payload arrives.
    PushManager.notificationFlow.collectLatest { payload: JSONObject ->
        handleChatNotification(payload)
    }
}
