/*
 * Reads this friend's saved draft from the key-value store under a per-friend key and puts it in
 * the screen state; errors are only logged.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.database.DBModule

/**
 * Load draft message from Room
 */
internal suspend fun ChatViewModel.loadDraftMessage(friendId: String) {
    try {
        val draftKey = "draft:friend:$friendId"
        // A missing key gives an empty draft.
        val draft = DBModule.keyValueDao
            .getValue(draftKey) ?: ""

        val screenStateValue = screenState.value
        mutableScreenState.value = screenStateValue.copy(draftMessage = draft)
    } catch (e: Throwable) {
        logLoadDraftMessageError(e)
    }
}
