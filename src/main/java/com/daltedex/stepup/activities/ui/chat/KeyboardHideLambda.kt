/*
 * Same as KeyboardHideAfterSendLambda: it hides the keyboard through a nullable controller and
 * does nothing when the controller is null.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideLambda(
    private val keyboardController: SoftwareKeyboardController?
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
    }
}
