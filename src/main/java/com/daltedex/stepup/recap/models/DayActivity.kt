package com.daltedex.stepup.recap.models

import java.util.Date

/**
 * Represents a single day's activity data for recap calculations.
 */
data class DayActivity(
    val date: Date,
    val steps: Int,
    val distance: Double,
    val floors: Int
)
