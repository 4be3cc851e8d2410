/*
 * Fetches a group's inbox messages, maps each one to a GroupChatVo and stores the first as that
 * group's chat preview in GroupsState. A failed call becomes an ErrorResponse and stores nothing.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.fragments.v2.GroupChatVo
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.utlities.AppUtils

suspend fun fetchAndStoreGroupChatPreview(groupId: String) {
    val result = executeNetworkCall(
        block = {
            NetworkModule.getStepUpEndPoints()
                .getGroupInboxMessages(AppUtils.getAuthToken(), groupId)
        },
        onSuccess = { messages ->
            Result.success(messages.map { message ->
                GroupChatVo(
                    groupId = groupId,
                    message = message.lastMessage?.text,
                    isGif = message.lastMessage?.hasGif,
                    unreadCount = message.unreadCount,
                    isMuted = message.isMuted,
                )
            })
        },
        onError = { exception, errorBody, httpCode ->
            Result.failure(ErrorResponse(ErrorCode.Failed("getGroupInboxMessages:$httpCode:$errorBody", httpCode), exception))
        },
        refreshOnUnauthorized = true,
    )
    // This is null both for a failed call and for an empty list; the isSuccess check below tells
    // the two apart.
    val firstMsg = result.dataOrNull?.firstOrNull()
    if (result.isSuccess) {
        if (firstMsg != null) {
            GroupsState.storeGroupChatPreviewInfo(groupId, firstMsg)
        } else {
            // A successful but empty inbox still stores a preview holding only the groupId, so an
            // empty chat gets a preview entry too.
            GroupsState.storeGroupChatPreviewInfo(
                groupId, GroupChatVo(
                    groupId = groupId
                )
            )
        }
    }
}
