/*
 * Builds the request that removes the reaction on one group chat message, calling
 * deleteGroupMessageReaction with the auth token, the given group id and the message's id.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.AppUtils
import retrofit2.Response

internal class GroupChatActivityViewModelReactToMessage1Result1(
    private val groupId: String,
    private val message: ChatMessageVo
) : suspend () -> Response<Void> {
    override suspend fun invoke(): Response<Void> {
        val messageId = message.id
        val endPoints = NetworkModule.stepUpEndPoints
        val token = AppUtils.getAuthToken()
        return endPoints.deleteGroupMessageReaction(token, groupId, messageId)
    }
}
