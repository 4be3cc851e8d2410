/*
 * Values for one render of the step stats widget; distance and calories arrive as ready-made text.
 */
package com.daltedex.stepup.widget

data class StepStatsWidgetUiState(
    val steps: Int,
    val distance: String,
    val todayStreak: Int,
    val caloriesType: String,
    val calories: String
)
