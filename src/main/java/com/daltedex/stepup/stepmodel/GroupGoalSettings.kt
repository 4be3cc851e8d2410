/*
 * Gson model of a group step goal, where steps is nullable and defaults to null.
 */
package com.daltedex.stepup.stepmodel

import com.google.gson.annotations.SerializedName

data class GroupGoalSettings(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("steps")
    val steps: Int? = null,
)
