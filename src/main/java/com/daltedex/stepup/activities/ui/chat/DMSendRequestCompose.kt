/*
 * Renders a text input with a full-width send button, and checks the message before passing the
 * press to the caller. The caller owns the text and the loading flag: each keystroke goes out
 * through onTextChange, and the new value comes back in as text. A press sends only when the
 * trimmed text is 1 to 150 characters and nothing is loading. Otherwise it raises a local flag
 * that shows an error dialog. Acknowledging the dialog raises a second flag, which the launched
 * effect watches to give focus and the keyboard back to the input.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun DMSendRequestCompose(
    text: String,
    isLoading: Boolean,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Set to true by the dialog's positive button; the effect below is keyed on it and clears it
    // once focus is restored.
    val focusAfterDialog = remember { mutableStateOf(false) }
    val showRequirementsDialog = remember { mutableStateOf(false) }

    // Refocuses the input and reopens the keyboard once the dialog has been acknowledged
    LaunchedEffect(focusAfterDialog.value) {
        if (focusAfterDialog.value) {
            delay(50.milliseconds)
            focusRequester.requestFocus()
            // The keyboard controller can be null, and then only focus moves.
            keyboard?.show()
            // Resetting to false lets a later acknowledgement change the key again, because
            // setting true on a state that is already true would not restart the effect. The
            // restart caused by this reset finds the flag false and does nothing.
            focusAfterDialog.value = false
        }
    }

    // Validation uses the trimmed text, so leading and trailing spaces do not count. "  hi  "
    // becomes "hi" (2 characters) and can be sent. "   " trims to empty and cannot be sent, and
    // 151 characters after trimming fail the 150 limit.
    val trimmed = text.trim()
    val canSend = !isLoading && trimmed.isNotEmpty() && trimmed.length <= 150

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Input box
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .border(1.dp, colorResource(R.color.border_default), RoundedCornerShape(12.dp))
                .background(colorResource(R.color.surface), RoundedCornerShape(12.dp))
                .padding(horizontal = 10.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The hint is drawn first so the Box stacks the field on top of it. It checks the
            // untrimmed text, so input made only of spaces hides the hint even though that input
            // cannot be sent.
            if (text.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.if_you_would_like_you_can_share_something_interesting_about_yourself_to_help_set_the_right_mood_for_the_s),
                    color = colorResource(R.color.text_secondary),
                    fontSize = 16.sp
                )
            }
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .focusRequester(focusRequester),
                textStyle = androidx.compose.ui.text.TextStyle(
                    color = colorResource(R.color.text_primary),
                    fontSize = 16.sp
                ),
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                cursorBrush = SolidColor(colorResource(R.color.text_primary))
            )
        }

        // Send button
        Button(
            onClick = {
                if (canSend) onSend() else showRequirementsDialog.value = true
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            shape = RoundedCornerShape(12.dp),
            colors = androidx.compose.material.ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.primary_action),
                contentColor = Color.White,
                disabledBackgroundColor = colorResource(R.color.text_secondary).copy(alpha = 0.4f),
                disabledContentColor = Color.White
            )
        ) {
            // While loading, the spinner replaces the label and the button is disabled, so no
            // second send or dialog can start. When not loading, the button stays enabled even for
            // invalid text, and a press opens the dialog instead of sending.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.height(20.dp),
                    color = colorResource(R.color.white),
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = stringResource(id = R.string.send_request),
                    fontSize = 16.sp
                )
            }
        }
    }

    // Error dialog
    if (showRequirementsDialog.value) {
        val ctx = LocalContext.current
        // The strings are resolved to plain values through the context, since the dialog data
        // takes String fields. Acknowledging only raises the refocus flag, and closing is left to
        // onDismiss.
        val vo = ComposeAlertDialogVo(
            title = ctx.getString(R.string.error),
            message = ctx.getString(R.string.your_message_must_be_1_150_characters),
            positiveButtonText = ctx.getString(R.string.ok),
            positiveButtonLambda = {
                focusAfterDialog.value = true
            }
        )
        // The dialog stays in composition until onDismiss clears the flag.
        ComposeAlertDialog(vo, controller = null, activity = null, onDismiss = { showRequirementsDialog.value = false })
    }
}
