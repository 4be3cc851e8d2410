/*
 * Shows a Compose alert dialog whose only action is a text button in the body slot, while the
 * confirm slot stays empty. Close, back press and a dismiss request all call onDismiss, and a tap
 * outside does not dismiss.
 */
package com.daltedex.stepup.activities.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.DialogProperties
import com.daltedex.stepup.R

@Composable
fun StreakModeDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Close")
            }
        },
        title = {
            Text("Streak mode")
        },
        text = {
            TextButton(onClick = onConfirm) {
                // Tapping this only calls onConfirm; the dialog stays on screen until the caller
                // stops composing it.
                Text("Turn on streak mode")
            }
        },
        containerColor = colorResource(R.color.dark),
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
    )
}
