/*
 * Sends the delete-reaction request for one group message with the current auth token and returns
 * the raw Retrofit response, leaving status checks and error handling to the caller.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.AppUtils

import retrofit2.Response

// Removes the user's reaction from a group message
internal suspend fun GroupChatActivityViewModel.deleteGroupMessageReactionRequest(
    groupId: String,
    messageId: String
): Response<Void> {
    return NetworkModule.stepUpEndPoints
        .deleteGroupMessageReaction(AppUtils.getAuthToken(), groupId, messageId)
}
