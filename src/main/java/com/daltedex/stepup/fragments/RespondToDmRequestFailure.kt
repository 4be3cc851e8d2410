/*
 * Handles an exception thrown while answering a DM request: it clears the responding flag, logs
 * the error tagged with the action, and shows a generic snackbar.
 */
package com.daltedex.stepup.fragments

import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.stepmodel.message.dm.DmRequestAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.getStringRes

internal fun ChatViewModel.onRespondToDmRequestFailed(action: DmRequestAction, reason: Throwable) {
    mutableInputState.update { it.copy(isRespondingToDmRequest = false) }
    logError(LoggingTag.CHAT, reason, "respondToDmRequest:$action")
    // Emitting suspends, so it is launched in viewModelScope from this non-suspending function.
    viewModelScope.launch {
        screenEvents.emit(
            ChatScreenEvent.ShowSnackbar(getStringRes(R.string.something_went_wrong)),
        )
    }
}
