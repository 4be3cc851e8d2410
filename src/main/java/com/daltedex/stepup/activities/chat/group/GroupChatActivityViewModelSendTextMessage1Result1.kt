/*
 * Builds the send request for a plain text group message. Text and reply id are fixed at
 * construction, but the group id is read from the view model's input state only when invoked.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.repositories.SURemoteDataSource
import retrofit2.Response

internal class GroupChatActivityViewModelSendTextMessage1Result1(
    private val viewModel: GroupChatActivityViewModel,
    private val text: String,
    private val replyToId: String?,
) : suspend () -> Response<Unit> {
    override suspend fun invoke(): Response<Unit> {
        val groupId = viewModel.mutableInputState.value.groupId
        return SURemoteDataSource.sendGroupMessage(
            groupId = groupId,
            message = text,
            replyToId = replyToId,
        )
    }
}
