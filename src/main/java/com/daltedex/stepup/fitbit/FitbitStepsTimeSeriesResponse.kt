/*
 * Maps the JSON key activities-tracker-steps onto a list of step entries.
 */
package com.daltedex.stepup.fitbit

import com.google.gson.annotations.SerializedName

data class FitbitStepsTimeSeriesResponse(
    @SerializedName("activities-tracker-steps")
    val activitiesSteps: List<StepEntry>
)
