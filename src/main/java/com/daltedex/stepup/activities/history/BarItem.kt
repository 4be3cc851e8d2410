/*
 * Holds one history bar row's label, step count, fill fraction and colour flags.
 */
package com.daltedex.stepup.activities.history

data class BarItem(
    val id: String,
    val label: String?,
    val value: Int,
    val progress: Float,
    val isGoalMet: Boolean,
    val hasData: Boolean,
    val minLegibleBarSteps: Int,
    val isRestDay: Boolean,
)
