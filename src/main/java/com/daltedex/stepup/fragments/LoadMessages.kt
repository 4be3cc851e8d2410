/*
 * Loads a friend's messages through the shared internal loader.
 */
package com.daltedex.stepup.fragments

internal suspend fun ChatViewModel.loadMessages(
    friendId: String
) {
    loadMessagesInternal(friendId = friendId)
}
