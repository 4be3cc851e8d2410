/*
 * Edits a message's text and, for an image-only edit, asks the server to remove the message's
 * attachments, then reloads the messages. Every failure ends in the one catch block, including an
 * unsuccessful HTTP response. That block shows an alert and records the exception with the message
 * id.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.EditMessageRequestBody
import com.daltedex.stepup.utlities.AppUtils
import retrofit2.HttpException
import unnamed.getStringRes
import java.io.IOException
import java.util.concurrent.CancellationException

internal class ChatViewModelEditMessage(
    private val viewModel: ChatViewModel,
    private val message: ChatMessageVo,
    private val text: String?,
    private val isImageOnly: Boolean,
    private val tag: String
) {
    suspend operator fun invoke() {
        try {
            val receiverId = viewModel.friendId
            val messageId = message.id
            // Only an image-only edit sends removal ids, the id of every attachment on the
            // message; a null attachment list stays null.
            val attachmentIds = if (isImageOnly) {
                message.attachments?.map { it.id }
            } else null
            val endPoints = NetworkModule.getStepUpEndPoints()
            val userId = AppUtils.getUserId()
            val resp = endPoints.editUserMessage(
                userId, receiverId, messageId, EditMessageRequestBody(text, removeAttachmentIds = attachmentIds)
            )
            logInfo(LoggingTag.CHAT, "$tag editMessage ok=${resp.isSuccessful}")
            // Turns an unsuccessful response into an HttpException so it takes the failure path;
            // it is not an IOException, so it gets the generic message.
            if (!resp.isSuccessful) throw HttpException(resp)
            viewModel.loadMessages()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = if (e is IOException && !NetworkModule.isNetworkAvailable())
                getStringRes(2131887052)
            else ChatViewModel.genericErrorMessage
            viewModel.showAlert(errorMessage)
            recordException(LoggingTag.CHAT, e, "editMessage:${message.id}", true, null)
        }
    }
}
