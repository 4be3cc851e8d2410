/*
 * Coroutine body that forwards one UI command to the view model's events stream by calling emit
 * inside the launched scope.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

internal class GroupChatActivityViewModelSendUICommand1(
    private val viewModel: GroupChatActivityViewModel,
    private val command: GroupChatActivityUICommand,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(command)
    }
}
