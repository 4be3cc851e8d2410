/*
 * Defines the one-off commands the recovery email screen receives; currently only showing an
 * alert.
 */
package com.daltedex.stepup.activities.recoveryemail

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

sealed class RecoveryEmailUiCommand {
    data class ShowAlert(val alert: ComposeAlertDialogVo) : RecoveryEmailUiCommand()
}
