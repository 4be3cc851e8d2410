package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.EditMessageRequestBody
import com.daltedex.stepup.utlities.AppUtils
import retrofit2.Response

internal class GroupChatActivityViewModelReactToMessage1Result4(
    private val groupId: String,
    private val message: ChatMessageVo,
    private val text: String
) : suspend () -> Response<Void> {
    /**
     * Sends the emoji as the reaction in the body. The group id and message id are passed as
     * separate arguments.
     */
    override suspend fun invoke(): Response<Void> {
        val messageId = message.id
        val body = EditMessageRequestBody(reaction = text)
        val endPoints = NetworkModule.stepUpEndPoints
        val token = AppUtils.getAuthToken()
        return endPoints.editGroupMessage(token, groupId, messageId, body)
    }
}
