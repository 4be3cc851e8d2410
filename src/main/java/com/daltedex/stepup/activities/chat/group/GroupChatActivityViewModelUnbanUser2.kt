/*
 * Handles a failed unban by recording the throwable under the APP logging tag, with its message,
 * and then sending a generic error toast. unbanUserFailureBlock wraps this as a suspend block that
 * receives the throwable.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

import unnamed.getStringRes

private suspend fun GroupChatActivityViewModel.unbanUserError(e: Throwable) {
    recordException(
        LoggingTag.APP,
        e,
        "unbanUser:${e.message.toString()}",
        true,
        null
    )
    GroupChatActivityUICommand.ShowToast(getStringRes(R.string.common_google_play_services_unknown_issue)).also { sendUICommand(it) }
}

internal fun unbanUserFailureBlock(viewModel: GroupChatActivityViewModel): suspend CoroutineScope.(Throwable) -> Unit =
    { viewModel.unbanUserError(it) }
