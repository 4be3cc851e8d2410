/*
 * Receives data messages and token refreshes from Firebase Cloud Messaging. A message with a
 * non-blank body is converted to notification JSON by PushManager, emitted to in-app listeners,
 * and then shown as a system notification from a background coroutine. New tokens go to
 * PushManager for saving and registration.
 */
package com.daltedex.stepup.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logDebug
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.foregroundService.NotificationsHelper
import org.json.JSONObject

class StepUpFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // The data map is wrapped in a JSONObject only so that it logs as readable JSON.
            logDebug(LoggingTag.NOTIFICATION) {
                "FCM message received: ${remoteMessage.messageId} ${JSONObject(remoteMessage.data as Map<*, *>)}"
            }
            val dataMap = remoteMessage.data

            // Messages without a body are not shown.
            val body = dataMap["body"]
            // A blank body counts as missing, and such a message is also never emitted to in-app
            // listeners.
            if (body.isNullOrBlank()) {
                logDebug(LoggingTag.NOTIFICATION) { "Dropping FCM message with empty body" }
                return
            }

            val notificationJson = PushManager.buildNotificationJson(dataMap)
            // A missing or blank title falls back to the app name, e.g. title=" " shows the app's
            // name.
            val title = dataMap["title"].orEmpty().ifBlank {
                getString(R.string.app_name)
            }

            // This emit runs on the calling thread before the notification is posted, so in-app
            // listeners do not wait on the background work.
            PushManager.emitNotification(notificationJson)
            // Failures in the launched block happen after this method returns, so they reach
            // onError rather than the surrounding catch.
            AppModule.coroutineScope.launchIO(
                block = {
                    NotificationsHelper.notifyFCMPush(
                        context = applicationContext,
                        title = title,
                        text = body,
                        data = notificationJson,
                    )
                },
                onError = { throwable ->
                    recordException(LoggingTag.NOTIFICATION, throwable, "Failed to show FCM notification")
                },
            )
        } catch (e: Exception) {
            recordException(LoggingTag.NOTIFICATION, e, "Failed to handle FCM message")
        }
    }

    override fun onNewToken(token: String) {
        // PushManager puts this label in front of its error message.
        PushManager.persistAndRegisterIfChanged(token, "PushManager:onNewToken")
    }
}
