package com.daltedex.stepup.activities

/**
 * Where the comparison and chat screen was opened from; value is the "Source" analytics parameter.
 */
enum class ComparisonAndChatSource(val value: String) {
    LEADERBOARD("leaderboard"),
    INBOX("inbox"),
}
