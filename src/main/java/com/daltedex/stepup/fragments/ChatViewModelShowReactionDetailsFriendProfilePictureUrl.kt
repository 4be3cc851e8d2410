/*
 * Reads the first emitted snapshot of locally stored user data for the friend and returns its
 * picture URL, or null if absent.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import kotlinx.coroutines.flow.first

internal suspend fun ChatViewModel.friendProfilePictureUrl(): String? =
    AppModule.suLocalDataSource
        .observeUserGroupChunks(listOf(friendId))
        .first()
        .firstOrNull()
        ?.profilePictureUrl
