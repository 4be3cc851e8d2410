/*
 * Keeps the group chat listening for pushes: each payload from PushManager.notificationFlow goes
 * to handleNotificationReceived for as long as collection runs, and the failure handler records
 * any error together with its message.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.notifications.PushManager

internal suspend fun GroupChatActivityViewModel.refreshInboxEventsOnNotificationReceived() {
    PushManager.notificationFlow
        .collect {
            handleNotificationReceived(it)
        }
}

internal fun refreshInboxEventsOnNotificationReceivedFailure(error: Throwable) {
    recordException(
        LoggingTag.CHAT,
        error,
        "refreshInboxEventsOnNotificationReceived:${error.message}",
        true,
        null
    )
}
