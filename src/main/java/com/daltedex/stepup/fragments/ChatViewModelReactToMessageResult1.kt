/*
 * Deletes a message reaction on the server using the auth token, friendId and message id;
 * reactToMessage uses it when toggling off.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.AppUtils
import retrofit2.Response

internal suspend fun ChatViewModel.reactToMessageResult1(messageVo: ChatMessageVo): Response<Void> =
    NetworkModule.stepUpEndPoints.deleteUserMessageReaction(AppUtils.getAuthToken(), friendId, messageVo.id)
