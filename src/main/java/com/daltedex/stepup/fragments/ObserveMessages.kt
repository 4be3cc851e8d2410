/*
 * Collects stored messages between the current user and a friend, maps each entity to a display
 * message, merges them through mergeEphemeralDmRequestNote and writes the result into the screen
 * state.
 */
package com.daltedex.stepup.fragments

import android.text.format.DateFormat

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import unnamed.logWithTag
import com.daltedex.stepup.repositories.ChatMessageRepository

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatViewModel.observeMessages(friendId: String) {
    // collectLatest cancels an unfinished mapping when a newer list arrives, so only the newest
    // list reaches the state.
    ChatMessageRepository.observeChatMessages(
        currentUserId,
        friendId,
    ).collectLatest { entities ->
        val application = AppModule.application
        if (AppModule.isFeatureEnabled()) {
            logWithTag("D:", "Chat messages: ${entities.size}", LoggingTag.CHAT)
        }
        val messages =
            entities.map { entry ->
                entry.toMessage(
                    friendId = friendId,
                    currentUserId = currentUserId,
                    youLabel = ChatViewModel.getFallbackText(),
                    friendDisplayName = friendName,
                    isTimeIn24HourFormat = DateFormat.is24HourFormat(AppModule.getApplicationContext()),
                )
            }
        val mergedMessages = mergeEphemeralDmRequestNote(messages)
        mutableScreenState.value =
            mutableScreenState.value.copy(
                messageOnDateList = mergedMessages,
                currentUserId = currentUserId,
            )
    }
}
