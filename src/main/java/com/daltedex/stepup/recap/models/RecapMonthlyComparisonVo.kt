package com.daltedex.stepup.recap.models

/**
 * Describes a percentage compared with the previous month, named by its short name.
 */
data class RecapMonthlyComparisonVo(
    val percentage: Int,
    val previousMonthShortName: String
)
