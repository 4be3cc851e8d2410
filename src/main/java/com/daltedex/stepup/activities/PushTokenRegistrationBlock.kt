/*
 * Fetches the current FCM token and, when the task succeeds with a non-null result, passes it
 * along with the stored token to PushManager.persistAndRegisterIfChanged.
 */
package com.daltedex.stepup.activities

import com.google.firebase.messaging.FirebaseMessaging
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.notifications.PushManager

internal class PushTokenRegistrationBlock(private val token: String) {
    suspend fun run() {
        val accessToken = token
        try {
            // run returns once the listener is attached, so the catch only sees errors from
            // getInstance or addOnCompleteListener, not from the later callback.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) task.result?.let {
                    PushManager.persistAndRegisterIfChanged(it, accessToken)
                }
            }
        } catch (e: Exception) {
            recordException(
                LoggingTag.NOTIFICATION,
                e, "$accessToken:Failed to register FCM push token",
                setCrashlyticsUserId = true
            )
        }
    }
}
