/*
 * Emits a one-off snackbar event on the chat screen's event flow, with its text taken from the
 * dm_request_need_message string resource.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import unnamed.getStringRes

internal suspend fun ChatViewModel.emitDmRequestSnackbar() {
    screenEvents.emit(ChatScreenEvent.ShowSnackbar(getStringRes(R.string.dm_request_need_message)))
}
