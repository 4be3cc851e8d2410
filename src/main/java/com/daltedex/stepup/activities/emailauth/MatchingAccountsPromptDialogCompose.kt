/*
 * Shows an alert dialog that offers each account matching an email as a choice, with a confirm
 * button for going on with email login. Every callback is handed straight to the dialog, so the
 * caller decides what happens next, including closing it.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.stepmodel.email.MatchingAccount

/**
 * Outside taps and back presses call onDismiss. Each matching account is a button naming its
 * login method; the confirm button goes on with the email instead.
 */
@Composable
fun MatchingAccountsPromptDialog(
    title: String?,
    message: String?,
    accounts: List<MatchingAccount>?,
    onDismiss: () -> Unit,
    onAccountSelected: (MatchingAccount) -> Unit,
    onContinueWithEmail: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onContinueWithEmail) { Text(text = stringResource(R.string.stepup_email_login)) }
        },
        title = {
            title?.let { Text(text = it) }
        },
        text = {
            Column {
                // A null message is skipped, so the column may hold only the account buttons.
                message?.let { Text(text = it) }
                // Null accounts are treated as an empty list, which leaves the confirm button and
                // dismissal as the only ways out.
                accounts.orEmpty().forEach { account ->
                    TextButton(onClick = { onAccountSelected(account) }) { Text(text = account.loginType.apiValue) }
                }
            }
        },
        containerColor = colorResource(R.color.background_card),
    )
}
