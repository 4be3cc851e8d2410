package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent

/**
 * Emits navigation requests to open a group chat screen.
 */
internal suspend fun ChatViewModel.emitOpenGroup(groupId: String) {
    // The group id is passed through unchecked to the screen.
    screenEvents.emit(ChatScreenEvent.OpenGroup(groupId))
}
