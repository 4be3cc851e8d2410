/*
 * Builds the view object for the chat delete confirmation dialog, filling its title, message and
 * button labels from string resources.
 */
package com.daltedex.stepup.chat

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

/**
 * Builder for chat-related dialogs
 */
object ChatAlerts {
    /**
     * The caller's two lambdas become the button actions, and back press is set not to dismiss the
     * dialog, so it is not one of the user's ways to answer.
     */
    fun createConfirmDialog(
        context: Context,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.common__chat_delete_title),
            message = context.getString(R.string.common__chat_delete_message),
            positiveButtonText = context.getString(R.string.common__delete),
            positiveButtonLambda = onPositive,
            negativeButtonText = context.getString(R.string.common__cancel),
            negativeButtonLambda = onNegative,
            dismissOnBackPress = false
        )
    }
}
