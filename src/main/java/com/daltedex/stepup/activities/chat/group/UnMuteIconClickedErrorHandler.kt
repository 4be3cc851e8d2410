/*
 * Handles an error thrown from the unmute flow. It logs the error under the chat tag, shows the
 * generic failure toast whatever the cause, and sets isMuted to the given value.
 * unMuteIconClickedFailureBlock binds the view model and that flag into a coroutine block that
 * takes the throwable.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

import com.daltedex.stepup.AppModule

internal fun GroupChatActivityViewModel.handleUnMuteIconClickedError(t: Throwable, muted: Boolean) {
    recordException(LoggingTag.CHAT, t, "Group:onUnmute:${t.message}", true, null)
    AppModule.getApplicationContext().getString(R.string.message_something_went_wrong)
        .let(GroupChatActivityUICommand::ShowToast)
        .let { this@handleUnMuteIconClickedError.sendUICommand(it) }
    mutableInputState.value = mutableInputState.value.copy(isMuted = muted)
}

internal fun unMuteIconClickedFailureBlock(viewModel: GroupChatActivityViewModel, muted: Boolean): suspend CoroutineScope.(Throwable) -> Unit =
    { viewModel.handleUnMuteIconClickedError(it, muted) }
