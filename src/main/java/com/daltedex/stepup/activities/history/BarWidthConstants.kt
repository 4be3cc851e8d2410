/*
 * Defines the dp corner radius that BarItemRow applies to bar ends.
 */
package com.daltedex.stepup.activities.history

internal const val BAR_TAIL_CORNER_DP = 5

class BarWidthConstants
