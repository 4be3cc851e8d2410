/*
 * Emits the block-dialog event on the view model's screen event flow; nothing else changes.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent

internal class ChatViewModelBlockFromDmRequest(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        viewModel.screenEvents.emit(ChatScreenEvent.ShowBlockDialog)
    }
}
