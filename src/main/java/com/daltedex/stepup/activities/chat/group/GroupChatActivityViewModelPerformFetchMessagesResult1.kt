/*
 * Builds the request for one page of group chat messages: it formats the current time, reads the
 * group id from the view model's input state and sends both with the auth token to getGroupChat.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.inbox.GroupChatResponse
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.formatEpochMillis
import retrofit2.Response

internal class GroupChatActivityViewModelPerformFetchMessagesResult1(
    private val viewModel: GroupChatActivityViewModel,
    private val direction: FetchDirection
) : suspend () -> Response<GroupChatResponse> {
    override suspend fun invoke(): Response<GroupChatResponse> {
        val timestamp = formatEpochMillis(System.currentTimeMillis())
        val groupId = viewModel.mutableInputState.value.groupId
        // OLD passes the stored continuationToken and LATEST passes null.
        val continuation = when (direction) {
            FetchDirection.OLD -> viewModel.continuationToken
            is FetchDirection.LATEST -> null
        }
        val endPoints = NetworkModule.stepUpEndPoints
        val token = AppUtils.getAuthToken()
        return endPoints.getGroupChat(token, groupId, timestamp, continuation)
    }
}
