/*
 * Streak periods whose JSON names come from SerializedName and whose key property gives each
 * period its own storage key.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

enum class StreakType {
    @SerializedName("today") TODAY,
    @SerializedName("yesterday") YESTERDAY,
    @SerializedName("last7days") LAST7DAYS,
    @SerializedName("month") MONTH;

    /**
     * The when is exhaustive, so adding a constant forces a matching key here.
     */
    val key: String get() = when (this) {
        TODAY -> KEY_TODAY
        YESTERDAY -> KEY_YESTERDAY
        LAST7DAYS -> KEY_LAST7_DAYS
        MONTH -> KEY_MONTH
    }
}

private const val KEY_TODAY = "todayStreakInfo"
private const val KEY_YESTERDAY = "yesterdayStreakInfo"
private const val KEY_LAST7_DAYS = "last7daysStreakInfo"
private const val KEY_MONTH = "monthStreakInfo"
