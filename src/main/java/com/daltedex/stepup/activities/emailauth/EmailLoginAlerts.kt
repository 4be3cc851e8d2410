/*
 * Builds the single-button alert data for the login flow. Errors become an alert titled with the
 * identity-verification string, with its message taken from EmailLoginRepository, and any title
 * and message pair gets an OK button.
 */
package com.daltedex.stepup.activities.emailauth

import android.content.Context

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.repositories.EmailLoginRepository

object EmailLoginAlerts {
    /**
     * JvmStatic makes these callable from Java as static methods.
     */
    @JvmStatic
    fun buildErrorAlert(
        context: Context,
        errorResponse: ErrorResponse,
    ): ComposeAlertDialogVo {
        // Error alerts go through buildAlert, so they get the same OK button.
        return buildAlert(
            context = context,
            title = context.getString(R.string.identity_verification),
            message = EmailLoginRepository.getErrorMessage(context, errorResponse),
        )
    }

    /**
     * title may be null and is passed to ComposeAlertDialogVo unchanged.
     */
    @JvmStatic
    fun buildAlert(
        context: Context,
        title: String?,
        message: String,
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = title,
            message = message,
            positiveButtonText = context.getString(R.string.ok),
        )
    }
}
