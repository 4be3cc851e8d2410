/*
 * Gson-mapped comparison of the user's step statistics against a friend's, plus a list of
 * competition records. Each field binds to a snake_case JSON key through SerializedName. The
 * friend fields start at -9999 while the user fields default to zero. A friend key missing from
 * the JSON therefore leaves -9999 in place, which tells it apart from a real zero count.
 */
package com.daltedex.stepup.stepmodel.comparison;

import com.google.gson.annotations.SerializedName;
import com.daltedex.stepup.utlities.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ComparisonModel {

    @SerializedName("my_wins")
    public int userWins;
    @SerializedName("my_best_day")
    public int userBestDaySteps;
    @SerializedName("my_longest_streak")
    public int userLongestStreak;
    @SerializedName("my_best_week")
    public int userBestWeek;
    @SerializedName("my_today_steps")
    public int userTodaySteps;
    @SerializedName("my_yesterday_steps")
    public int userYesterdaySteps;
    @SerializedName("my_moving_average")
    public float userMovingAverage;

    @SerializedName("friend_wins")
    public int friendWins = -9999;
    @SerializedName("friend_best_day")
    public int friendBestDaySteps = -9999;
    @SerializedName("friend_longest_streak")
    public int friendLongestStreak = -9999;
    @SerializedName("friend_best_week")
    public int friendBestWeek = -9999;
    @SerializedName("friend_today_steps")
    public int friendTodaySteps = -9999;
    @SerializedName("friend_yesterday_steps")
    public int friendYesterdaySteps = -9999;
    /**
     * Unlike userMovingAverage, which is a float, this field is a double, so the two averages
     * differ in precision.
     */
    @SerializedName("friend_moving_average")
    public double friendMovingAverage = (double) -9999;

    /**
     * Has no default value, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("win_loss_record")
    public List<CompetitionRecord> competitionRecord;

    public ComparisonModel() {
        // Touches StorageUtils so that its static state is initialized
        SimpleDateFormat dateFormat = StorageUtils.dateFormatTime;
    }

}
