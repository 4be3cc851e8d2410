/*
 * Pairs a calendar month with the total steps counted in it.
 */
package com.daltedex.stepup.activities.history

import java.time.YearMonth

data class MonthlyBest(
    val yearMonth: YearMonth,
    val totalSteps: Int
)
