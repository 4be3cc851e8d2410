/*
 * Serializes the notification settings to JSON with the lenient Gson instance and saves them as
 * one key-value row under notification_settings.
 */
package com.daltedex.stepup.user

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.database.entity.KeyValueEntity
import com.daltedex.stepup.stepmodel.NotificationSettings

suspend fun storeNotificationSettingsEntries(notificationSettings: NotificationSettings) {
    val rssList = arrayOf(
        KeyValueEntity("notification_settings", AppModule.gsonLenient.toJson(notificationSettings))
    )

    DBModule.keyValueDao.insertEntities(rssList.toList())
}
