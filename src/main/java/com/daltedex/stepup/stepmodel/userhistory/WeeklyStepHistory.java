/*
 * One week of history, with the total under the JSON key steps and the daily records under days.
 * The total is stored as given and is not summed from the days.
 */
package com.daltedex.stepup.stepmodel.userhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeeklyStepHistory {

    @SerializedName("steps")
    public int totalSteps;
    @SerializedName("days")
    public List<DailyStepInformation> stepHistory;

    public WeeklyStepHistory(int totalSteps,
                             List<DailyStepInformation> stepHistory) {
        this.totalSteps = totalSteps;
        this.stepHistory = stepHistory;
    }
}
