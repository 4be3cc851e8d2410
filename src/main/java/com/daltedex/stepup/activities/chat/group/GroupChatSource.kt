package com.daltedex.stepup.activities.chat.group

/**
 * Where the group chat was opened from; the value goes to the intent and to the ChatDetailView
 * event.
 */
enum class GroupChatSource(val value: String) {
    LEADERBOARD("leaderboard"),
    INBOX("inbox")
}
