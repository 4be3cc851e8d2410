/*
 * A month's step total, completed-day count, starting offset and list of day slots.
 */
package com.daltedex.stepup.recap.sharing

internal data class MonthData(
    val totalSteps: Int,
    val completedDayCount: Int,
    val startingOffset: Int,
    val days: ArrayList<DaySlot>
)
