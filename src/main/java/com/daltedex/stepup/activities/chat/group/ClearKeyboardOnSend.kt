/*
 * Hides the soft keyboard when invoked, just as ClearKeyboardAction does; a null controller is
 * skipped.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearKeyboardOnSend(private val keyboardController: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
    }
}
