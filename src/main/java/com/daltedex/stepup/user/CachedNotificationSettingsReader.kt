/*
 * Loads the notification settings stored as JSON under one key and parses them leniently,
 * returning null when the key is missing or parsing fails.
 */
package com.daltedex.stepup.user

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.stepmodel.NotificationSettings
import java.util.concurrent.CancellationException

internal class CachedNotificationSettingsReader {

    suspend fun read(): NotificationSettings? =
        DBModule.keyValueDao.getValue("notification_settings")
            ?.let { json ->
                try {
                    AppModule.gsonLenient.fromJson(json, TypeToken.get(NotificationSettings::class.java))
                } catch (e: Exception) {
                    // Cancellation is rethrown so the calling coroutine still stops; any other
                    // parse error becomes null.
                    if (e is CancellationException) throw e
                    null
                }
            }
}
