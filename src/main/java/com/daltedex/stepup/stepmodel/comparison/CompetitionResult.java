/*
 * Win or loss outcome; Gson maps it to and from "W" or "L".
 */
package com.daltedex.stepup.StepModel.Comparison;

import com.google.gson.annotations.SerializedName;

public enum CompetitionResult {
    @SerializedName("W") COMPETITION_RESULT_WIN,
    @SerializedName("L") COMPETITION_RESULT_LOSS
}
