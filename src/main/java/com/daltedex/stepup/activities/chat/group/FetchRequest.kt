package com.daltedex.stepup.activities.chat.group

/**
     * Fetch request describes the direction of fetch required
     */
    data class FetchRequest(
        val direction: FetchDirection,
        val callerForLogging: String?
    )
