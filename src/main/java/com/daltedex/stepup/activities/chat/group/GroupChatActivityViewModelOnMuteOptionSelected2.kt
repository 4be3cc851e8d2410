/*
 * Handles an exception thrown while updating the group mute setting: it records the exception
 * under the CHAT tag with its message, shows the generic error toast and restores isMuted to the
 * muted value given at construction.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import kotlinx.coroutines.CoroutineScope

internal class GroupChatActivityViewModelOnMuteOptionSelected2(
    private val viewModel: GroupChatActivityViewModel,
    private val muted: Boolean
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, error: Throwable) {
        recordException(LoggingTag.CHAT, error, "Group:onMuteOptionSelected:" + error.message, true, null)
        viewModel.sendUICommand(GroupChatActivityUICommand.ShowToast(AppModule.application.getString(R.string.error_occurred)))
        viewModel.mutableInputState.apply { value = value.copy(isMuted = muted) }
    }
}
