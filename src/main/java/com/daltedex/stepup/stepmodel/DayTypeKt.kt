/*
 * Maps each DayType to a StreakType and keeps a custom string outside the enum.
 */
@file:JvmName("DayTypeKt")

package com.daltedex.stepup.stepmodel

const val DAY_TYPE_CUSTOM = "custom"

/**
 * The exhaustive when has no else branch, so a new DayType will not compile until it is mapped
 * here.
 */
fun DayType.toStreakInfoType(): StreakType = when (this) {
    DayType.today -> StreakType.TODAY
    DayType.yesterday -> StreakType.YESTERDAY
    DayType.last7days -> StreakType.LAST7DAYS
    DayType.month -> StreakType.MONTH
}
