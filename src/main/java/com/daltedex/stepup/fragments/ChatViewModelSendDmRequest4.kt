/*
 * Handles a thrown DM request failure: it clears the sending flag, logs the throwable under the
 * chat tag, then shows a failure snackbar.
 */
package com.daltedex.stepup.fragments

import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.getStringRes

internal suspend fun ChatViewModel.handleSendDmRequestError(e: Throwable) {
    mutableInputState.update { it.copy(isSendingDmRequest = false) }
    logError(LoggingTag.CHAT, e, "sendDmRequest")
    // The emit runs in a new coroutine on viewModelScope, so this function returns without waiting
    // for the event to be collected.
    viewModelScope.launch {
        screenEvents.emit(ChatScreenEvent.ShowSnackbar(getStringRes(R.string.chat_failed_message_request)))
    }
}
