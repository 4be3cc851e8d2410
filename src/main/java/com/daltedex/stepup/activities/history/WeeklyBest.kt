/*
 * Holds a step total for the week running from startDate to endDate.
 */
package com.daltedex.stepup.activities.history

import java.util.Date

data class WeeklyBest(
    val startDate: Date,
    val endDate: Date,
    val steps: Int
)
