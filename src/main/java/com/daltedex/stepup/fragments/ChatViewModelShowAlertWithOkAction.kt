/*
 * Emits a one-off alert event to the chat screen with no title, the given message, and a single
 * positive button whose label is the localized OK string from the application context.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent

internal suspend fun ChatViewModel.showAlertWithOkAction(message: String) {
    screenEvents.emit(
        ChatScreenEvent.ShowAlert(
            ComposeAlertDialogVo(
                title = null,
                message = message,
                positiveButtonText = AppModule.getApplicationContext().getString(R.string.ok),
            ),
        ),
    )
}
