package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.RecoveryEmailContent

@Composable
fun RecoveryAddEmailStep(
    modifier: Modifier?,
    emailInput: String?,
    actionEnabled: Boolean,
    step: (String) -> Unit,
    email: () -> Unit,
    secondaryActionVisible: Boolean,
    onSecondaryClick: () -> Unit,
) {
    // The content's text changes go to step and its action click goes to email. Both are passed
    // through unchanged.
    EmailLoginParent(modifier = modifier) {
        RecoveryEmailContent(
            email = emailInput,
            onEmailChanged = step,
            actionEnabled = actionEnabled,
            onActionClick = email,
            secondaryActionVisible = secondaryActionVisible,
            onSecondaryClick = onSecondaryClick,
        )
    }
}
