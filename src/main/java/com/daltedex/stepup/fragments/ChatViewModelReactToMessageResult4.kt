/*
 * Sets a reaction on the server through the edit-message endpoint, with a request body carrying
 * only the reaction.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.EditMessageRequestBody
import com.daltedex.stepup.utlities.AppUtils
import retrofit2.Response

/**
 * reactToMessage checks the returned Response and reverts its optimistic update on failure.
 */
internal suspend fun ChatViewModel.reactToMessageResult4(
    messageVo: ChatMessageVo,
    reaction: String
): Response<Void> =
    NetworkModule.stepUpEndPoints.editUserMessage(
        AppUtils.getAuthToken(),
        friendId,
        messageVo.id,
        EditMessageRequestBody(reaction = reaction)
    )
