/*
 * Gson-mapped entry with a date string and nullable step and distance integers.
 */
package com.daltedex.stepup.garmin

import com.google.gson.annotations.SerializedName

data class ActivityEntry(
    @SerializedName("date") val date: String,
    @SerializedName("steps") val steps: Int?,
    @SerializedName("distance") val distance: Int?
)
