package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.VerificationContentLambda

/**
 * code may be null. supportingText defaults to null when callers omit it. All values and callbacks
 * are forwarded unchanged.
 */
@Composable
fun RecoveryVerifyEmailStep(
    modifier: Modifier?,
    email: String,
    code: String?,
    actionEnabled: Boolean,
    onCodeChanged: (String) -> Unit,
    onActionClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    supportingText: String? = null,
) {
    EmailLoginParent(modifier = modifier) {
        VerificationContentLambda(
            email = email,
            code = code,
            onCodeChanged = onCodeChanged,
            actionEnabled = actionEnabled,
            onActionClick = onActionClick,
            onSecondaryClick = onSecondaryClick,
            supportingText = supportingText,
        )
    }
}
