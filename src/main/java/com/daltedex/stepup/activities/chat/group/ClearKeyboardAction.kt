/*
 * A no-argument callback that hides the soft keyboard; a null controller makes it do nothing.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearKeyboardAction(private val keyboardController: SoftwareKeyboardController?) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
    }
}
