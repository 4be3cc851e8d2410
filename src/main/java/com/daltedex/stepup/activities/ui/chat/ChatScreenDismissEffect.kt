/*
 * Calls onDismiss once when the flag is set, then clears the flag so later runs do nothing.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState

internal suspend fun dismissEffect(
    onDismiss: () -> Unit,
    showDialog: MutableState<Boolean>,
) {
    if (showDialog.value) {
        onDismiss()
        showDialog.value = false
    }
}
