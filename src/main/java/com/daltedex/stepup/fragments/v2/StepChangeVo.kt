/*
 * Holds a nullable step value, an integer goal and optional streak info.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.stepmodel.StreakInfo

data class StepChangeVo(
    val step: Double?,
    val goal: Int,
    val streakInfo: StreakInfo?
)
