/*
 * Immutable bundle of preformatted stat values; step count and subtitle are required, the other
 * stats may be null.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.runtime.Immutable

@Immutable
data class CanvasStatsData(
    val stepCount: String,
    val headerSubtitle: String,
    val distance: String?,
    val totalCalories: Int?,
    val floors: String?,
    val streak: Int?,
)
