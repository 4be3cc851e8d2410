/*
 * Serializable user preferences; Gson reads goal from the JSON key "dailyStepsGoal" rather than
 * its field name.
 */
package com.daltedex.stepup.stepmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettings implements Serializable {

    @SerializedName(value = "dailyStepsGoal")
    public int goal;

    public boolean notificationsEnabled;

    public UserSettings() { }
}
