/*
 * Sends the group-mute request with the unmute option for the group id in the current input state,
 * and returns the raw Retrofit response.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.MuteOption

import retrofit2.Response

internal suspend fun GroupChatActivityViewModel.unmuteRequest(): Response<Void> =
    NetworkModule
        .stepUpEndPoints
        .setGroupMute(
            mutableInputState.value.groupId,
            MuteOption.UNMUTE.rawValue
        )
