package com.daltedex.stepup.repositories.yesterdaybot

/**
 * Yesterday-Bot state: whether it is hidden, plus its step total and cutoff timestamp, which are
 * null until set.
 */
data class YesterdayBotState(
    val isHidden: Boolean,
    val steps: Int?,
    val cutoffTimeStamp: Long?
)
