/*
 * Returns the chat's cached mute flag, treating a missing value as unmuted.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.repositories.InboxRepository

internal suspend fun cachedMute(chatId: String): Boolean =
    InboxRepository.getCachedMute(chatId) ?: false
