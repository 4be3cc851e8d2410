/*
 * Builds an alert dialog model for invite links with the given title and message and a single OK
 * button whose press runs the caller's callback.
 */
package com.daltedex.stepup.utlities

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

object InviteLinkAlerts {

    fun createInviteLinkAlert(
        context: Context,
        title: String?,
        message: String?,
        onPositiveClick: () -> Unit,
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = title,
            message = message,
            positiveButtonText = context.getString(R.string.alert_ok),
            positiveButtonLambda = onPositiveClick,
        )
    }
}
