/*
 * Identifies a history section header as this week, a year, a month or a specific date.
 */
package com.daltedex.stepup.activities.history

import java.time.YearMonth
import java.util.Date

sealed interface HeaderKey {
    data object ThisWeek : HeaderKey
    data class YearKey(val year: Int) : HeaderKey
    data class MonthKey(val yearMonth: YearMonth) : HeaderKey
    data class DateKey(val date: Date) : HeaderKey
}
