/*
 * Records a step total together with the date it fell on.
 */
package com.daltedex.stepup.activities.history

import java.util.Date

data class DailyBest(
    val date: Date,
    val steps: Int
)
