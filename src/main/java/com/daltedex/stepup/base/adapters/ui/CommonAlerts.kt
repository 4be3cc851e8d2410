/*
 * Builds ready-made alert descriptions from string resources for ComposeAlertDialog. Each alert
 * has a single OK button and keeps the default DISMISS actions, so tapping OK or dismissing it
 * only closes the dialog and takes no further action.
 */
package com.daltedex.stepup.base.adapters.ui

import android.content.Context
import com.daltedex.stepup.R

object CommonAlerts {

    /**
     * The generic refusal alert, with the default title, the refusal message and an OK button;
     * strings are read through the passed context each time it is called.
     */
    @JvmStatic
    fun createAlert(context: Context): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.alert_title_default),
            message = context.getString(R.string.the_action_you_requested_is_not_allowed),
            positiveButtonText = context.getString(R.string.text_ok),
        )
    }

    /**
     * The same one-button refusal as createAlert but with its title left null, and with a
     * different message resource.
     */
    @JvmStatic
    fun createAlertWithoutTitle(context: Context): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            message = context.getString(R.string.action_not_allowed_error_message),
            positiveButtonText = context.getString(R.string.text_ok),
        )
    }

    /** Builds the one-button alert shown when an action needs the network and there is none. */
    fun noNetworkAlert(context: Context): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.network_error_title),
            message = context.getString(R.string.network_error_message),
            positiveButtonText = context.getString(R.string.text_ok),
        )
    }
}
