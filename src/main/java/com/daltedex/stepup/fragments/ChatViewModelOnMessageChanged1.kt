package com.daltedex.stepup.fragments

/**
 * Emits the changed message text as a side effect.
 */
internal suspend fun ChatViewModel.emitMessageChanged(message: String) {
    // The text is emitted unchanged; no trimming or filtering here.
    sideEffects.emit(message)
}
