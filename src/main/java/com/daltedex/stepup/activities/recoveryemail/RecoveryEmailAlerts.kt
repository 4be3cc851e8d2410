@file:JvmName("RecoveryEmailAlerts")

package com.daltedex.stepup.activities.recoveryemail

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

/**
 * Only the message varies per call; the other two texts always come from the error and okay
 * resources.
 */
fun Context.createAlertDialog(message: String): ComposeAlertDialogVo {
    return ComposeAlertDialogVo(
        getString(R.string.error),
        message,
        getString(R.string.okay)
    )
}
