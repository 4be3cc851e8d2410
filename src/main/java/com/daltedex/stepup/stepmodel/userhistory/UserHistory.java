/*
 * Gson-mapped summary of the user's step history: average steps, goal target and streak, best day,
 * best week and a per-week breakdown. Each field binds to a snake_case JSON key.
 */
package com.daltedex.stepup.stepmodel.userhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserHistory {

    @SerializedName("average_steps")
    public float averageSteps;
    @SerializedName("goal_target")
    public int goalTarget;
    @SerializedName("goal_streak")
    public int goalStreak;

    @SerializedName("best_day")
    public DailyStepInformation bestDay;
    @SerializedName("best_week")
    public WeeklyStepInformation bestWeekHistory;
    @SerializedName("week_history")
    public List<WeeklyStepHistory> weeklyStepHistory;

}
