/*
 * Turns incoming push data into notification JSON, publishes it to in-process listeners through a
 * shared flow, and keeps the push token stored under "pushToken" in step with user registration.
 * Callers first build the JSON from a message's data map and then emit it, and collectors of
 * notificationFlow receive each emitted object. Only a non-blank token that differs from the
 * stored one is saved and followed by a registration run.
 */
package com.daltedex.stepup.notifications

import android.text.TextUtils
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logDebug
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.userregistration.IUserRegisteredCallback
import com.daltedex.stepup.userregistration.UserRegistration
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.utlities.createSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject

object PushManager {
    /**
     * The writable side stays private so only emitNotification can publish, while outside code
     * gets the read-only view below.
     */
    private val notificationFlowImpl: MutableSharedFlow<JSONObject> = createSharedFlow()
    val notificationFlow: SharedFlow<JSONObject> = notificationFlowImpl.asSharedFlow()

    fun emitNotification(notification: JSONObject) {
        try {
            logDebug(LoggingTag.NOTIFICATION) {
                "Notification received : $notification"
            }
            // tryEmit does not suspend, so callers outside a coroutine, such as the messaging
            // service, can use it.
            notificationFlowImpl.tryEmit(notification)
        } catch (e: Exception) {
            val errorMsg = "Failed to emit notification received event"
            recordException(LoggingTag.NOTIFICATION, e, errorMsg)
        }
    }

    /**
     * Build a notification JSONObject from a map of FCM data fields.
     */
    fun buildNotificationJson(dataMap: Map<String, String?>): JSONObject {
        // Only the five keys below are copied, and null or blank values are skipped, so absent
        // fields never show up as empty strings.
        val notificationJson = JSONObject()
        dataMap["type"]?.takeIf { it.isNotBlank() }?.let {
            notificationJson.put("type", it)
        }
        dataMap["subtype"]?.takeIf { it.isNotBlank() }?.let {
            notificationJson.put("subtype", it)
        }
        dataMap["groupId"]?.takeIf { it.isNotBlank() }?.let {
            notificationJson.put("groupId", it)
        }
        dataMap["messageId"]?.takeIf { it.isNotBlank() }?.let {
            notificationJson.put("messageId", it)
        }
        // The sender arrives as a JSON string and is nested as an object; if parsing fails, only
        // sender is dropped, e.g. {type=chat, sender=oops} gives {"type":"chat"}.
        dataMap["sender"]?.takeIf { it.isNotBlank() }?.let { senderString ->
            try {
                notificationJson.put("sender", JSONObject(senderString))
            } catch (e: Exception) {
                logDebug(LoggingTag.NOTIFICATION) {
                    "Failed to parse FCM sender JSON: ${e.message}"
                }
            }
        }
        return notificationJson
    }

    /**
     * Persist the FCM token if it changed and re-run user registration.
     *
     * @param token the FCM push token, may be null
     * @param source label used in error reporting (e.g. "PushManager:onNewToken")
     */
    fun persistAndRegisterIfChanged(token: String?, source: String) {
        try {
            // Null or blank tokens return here without touching storage or registration.
            if (token.isNullOrBlank()) return
            logDebug(LoggingTag.NOTIFICATION) {
                "FCM Token : $token"
            }
            // TextUtils.equals counts a missing stored value as different from any real token, so
            // the first token seen is saved and registered.
            if (TextUtils.equals(AppModule.sharedPreferencesWrapper.getString("pushToken"), token).not()) {
                AppModule.sharedPreferencesWrapper.putString("pushToken", token)
                // The token is saved before registration runs, and both callbacks are empty, so
                // the outcome leaves the saved value unchanged.
                UserRegistration(AppModule.applicationContext).register(object : IUserRegisteredCallback {
                    override fun onSuccess() {}
                    override fun onFailure() {}
                })
            }
        } catch (exception: Exception) {
            // The caller's source label prefixes the message to show which entry point failed.
            recordException(LoggingTag.NOTIFICATION, exception, "$source:Failed to register FCM push token")
        }
    }
}
