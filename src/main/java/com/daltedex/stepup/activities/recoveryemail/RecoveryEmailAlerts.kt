/*
 * Builds a ComposeAlertDialogVo for recovery email errors from three positional arguments in this
 * order: the localized error string, the caller's message and the localized okay string.
 */
package com.daltedex.stepup.activities.recoveryemail

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

object RecoveryEmailAlerts {
fun createAlertDialog(context: Context, message: String): ComposeAlertDialogVo {
    return ComposeAlertDialogVo(
        context.getString(R.string.error),
        message,
        context.getString(R.string.okay)
    )
}
}
