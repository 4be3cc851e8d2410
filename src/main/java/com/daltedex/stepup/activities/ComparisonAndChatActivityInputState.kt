package com.daltedex.stepup.activities

/**
 * The friend the screen was opened for, read once from the saved state.
 */
data class ComparisonAndChatActivityInputState(
    @JvmField val friendId: String,
    @JvmField val friendLastType: String,
)
