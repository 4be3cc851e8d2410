/*
 * Pairs a dateTime string with a value string, both mapped by Gson.
 */
package com.daltedex.stepup.fitbit

import com.google.gson.annotations.SerializedName

data class StepEntry(
    @SerializedName("dateTime") val dateTime: String,
    @SerializedName("value") val value: String
)
