/*
 * Handles an exception thrown by a friend action: it records the exception with the friend's name
 * and message when it should be reported, and sends an untitled alert to the screen when showAlert
 * is set.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport

class GroupDetailFragmentViewModelRunFriendAction3(
    private val friendName: String,
    private val showAlert: Boolean,
    private val viewModel: GroupDetailFragmentViewModel,
) {

    operator fun invoke(t: Throwable) {
        if (t.shouldReport()) {
            recordException(
                LoggingTag.GROUPS,
                t,
                "friendAction:" + friendName + " " + t.message,
                true,
                null,
            )
        }
        if (showAlert) {
            // trySend is used because this handler does not suspend; if the channel cannot take
            // the event, the alert is dropped.
            viewModel.eventChannel.trySend(
                GroupDetailFragmentEvent.ShowAlert(
                    CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext)
                )
            )
        }
    }
}
