/*
 * Send handler that hides the keyboard before passing the body to onSend; onSend is required,
 * while a null keyboard controller is skipped.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SendAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onSend: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(body: String) {
        keyboardController?.hide()
        onSend(body)
    }
}
