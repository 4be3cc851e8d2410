/*
 * Calls the markDmRequestRead endpoint for the current user and this chat's friend, logging any
 * failure instead of throwing it.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.AppUtils

internal suspend fun ChatViewModel.maybeMarkIncomingRequestRead() {
    runCatching {
        val targetFriendId = friendId
        NetworkModule.stepUpEndPoints.markDmRequestRead(AppUtils.getUserId(), targetFriendId)
    }.onFailure { e -> logMarkIncomingRequestReadError(e) }
}
