/*
 * Groups calendar display options; themeColor may be null, and stepGoal has no default.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.ui.graphics.Color

internal data class CalendarSettings(
    val themeColor: Color?,
    val useSharingMode: Boolean = true,
    val stepGoal: Int,
    val showAverageSteps: Boolean = false,
)
