package com.daltedex.stepup.activities

import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.fragments.v2.GroupChatVo
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.AppUtils

suspend fun fetchAndStoreGroupChatPreview(groupId: String) {
    val result = executeNetworkCall(callCondition = true,
        networkCall = {
            NetworkModule.stepUpEndPoints
                .getGroupInboxMessages(AppUtils.getAuthToken(), groupId)
        },
        keyValueDataLambda = { v -> groupId },
        errorResultMapper = { error -> error })
    // Null when the call failed or returned an empty list.
    val firstMsg = result.getDataOrNull()?.firstOrNull()
    // On failure nothing is stored, so any earlier preview for this group is left as it was.
    if (result.isSuccess) {
        if (firstMsg != null) {
            GroupsState.storeGroupChatPreviewInfo(groupId, firstMsg)
        } else {
            // An empty inbox still stores a placeholder carrying only the groupId.
            GroupsState.storeGroupChatPreviewInfo(
                groupId, GroupChatVo(
                    groupId = groupId
                )
            )
        }
    }
}
