/*
 * Hides the soft keyboard, when a controller exists, before passing the typed text on to the send
 * callback.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.ui.platform.SoftwareKeyboardController

private class GroupChatMessageSender(
    private val keyboardController: SoftwareKeyboardController?,
    private val onMessageSent: (String) -> Unit
) : (String) -> Unit {
    override operator fun invoke(messageText: String) {
        keyboardController?.hide()
        onMessageSent(messageText)
    }
}
