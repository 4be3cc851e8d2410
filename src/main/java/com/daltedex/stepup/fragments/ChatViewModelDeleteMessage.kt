/*
 * Deletes one message of the current conversation through the network endpoints, then reloads the
 * message list through the view model. Both the success and the failure path clear the screen
 * state's isSending flag. A failure also shows an alert and records the exception under the chat
 * tag.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.AppUtils
import java.io.IOException
import java.util.concurrent.CancellationException

internal class ChatViewModelDeleteMessage(
    private val viewModel: ChatViewModel,
    private val messageId: String
) {
    suspend operator fun invoke() {
        try {
            val receiverId = viewModel.friendId
            val endPoints = NetworkModule.getStepUpEndPoints()
            val userId = AppUtils.getUserId()
            // The call's result is not inspected; reaching the next line counts as success.
            endPoints.deleteUserMessage(userId, receiverId, messageId)
            viewModel.mutableScreenState.value =
                viewModel.mutableScreenState.value.copy(isSending = false)
            viewModel.loadMessages()
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being shown as an error.
            if (e is CancellationException) throw e
            viewModel.mutableScreenState.value =
                viewModel.mutableScreenState.value.copy(isSending = false)
            val message = if (e is IOException && !NetworkModule.isNetworkAvailable())
                ChatViewModel.networkErrorMessage()
            else ChatViewModel.genericErrorMessage
            viewModel.showAlert(message)
            recordException(LoggingTag.CHAT, e, "deleteMessage:$messageId", true, null)
        }
    }
}
