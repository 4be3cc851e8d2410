/*
 * Handles a failed unblock on the view model. It clears isUnblocking so unblock accepts another
 * attempt, records the throwable only when shouldReport allows it, and shows a generic untitled
 * alert that replaces any open dialog.
 */
package com.daltedex.stepup.activities.blockedpeople

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.CommonAlerts
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import kotlinx.coroutines.flow.update

internal fun BlockedPeopleViewModel.onUnblockError(t: Throwable) {
    _uiState.update { current -> current.copy(isUnblocking = false) }
    if (t.shouldReport()) {
        recordException(
            LoggingTag.APP,
            t,
            "BlockedPeople:unblock ${t.message}",
            true,
            null
        )
    }
    showAlert(CommonAlerts.createAlertWithoutTitle(AppModule.applicationContext))
}
