package com.daltedex.stepup.activities.emailauth

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.daltedex.stepup.R
import unnamed.ComposeContentLambda5
import unnamed.ThemedTextComposable

/**
 * Outside taps and back presses call onDismiss. Confirm, cancel and dismiss are all handed to the
 * text content, and onConfirm is passed a String from there.
 */
@Composable
fun MatchingAccountsPromptDialog(
    title: String?,
    message: String?,
    accounts: ArrayList<String>?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    onCancel: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        // The actions live in the text content, which receives all callbacks.
        confirmButton = {},
        dismissButton = {},
        title = {
            ThemedTextComposable(kind = 4, text = title)
        },
        text = {
            ComposeContentLambda5(
                kind = onConfirm,
                first = message,
                second = accounts,
                third = onCancel,
                callback = onDismiss,
            )
        },
        containerColor = colorResource(R.color.background_card),
    )
}
