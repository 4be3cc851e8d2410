/*
 * Holds a period's days split in two, plus each half's minimum active-day count.
 */
package com.daltedex.stepup.recap.data

import com.daltedex.stepup.recap.models.DayActivity

internal data class PersonalityHalves(
    val firstHalfDays: List<DayActivity>,
    val secondHalfDays: List<DayActivity>,
    val minDaysRequired: Int
)
