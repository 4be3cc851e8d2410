/*
 * Builds the send request for a group message with an attachment that has already been uploaded,
 * alongside text and an optional reply id. As with the plain text request, the group id is looked
 * up only when the request runs.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.chat.attachment.ChatAttachmentUploadResult
import com.daltedex.stepup.repositories.SURemoteDataSource
import retrofit2.Response

internal class GroupChatActivityViewModelSendWithAttachment1SendGroupMessageWithAttachment2(
    private val viewModel: GroupChatActivityViewModel,
    private val text: String,
    private val replyToId: String?,
    private val attachment: ChatAttachmentUploadResult,
) : suspend () -> Response<Unit> {
    override suspend fun invoke(): Response<Unit> {
        // Reading the group id here instead of at construction uses whatever group the input state
        // holds when the call starts.
        val groupId = viewModel.mutableInputState.value.groupId
        return SURemoteDataSource.sendGroupMessage(
            groupId = groupId,
            message = text,
            replyToId = replyToId,
            attachment = attachment,
        )
    }
}
