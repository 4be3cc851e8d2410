/*
 * A date-range setting where only enabled is required; tab, startDate and endDate are nullable
 * strings that default to null.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class CustomDateRangeSettings(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("tab") val tab: String? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
)
