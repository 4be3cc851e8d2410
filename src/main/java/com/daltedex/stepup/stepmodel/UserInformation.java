/*
 * Builds the user and device profile that is serialized with Gson. The constructor copies the
 * settings passed to it, then reads the rest from app-wide state: the stored push token, the app
 * locale's country and language, and the selected step tracker. The private final fields have no
 * getters, so only the constructor sets them and only serialization or reflection reads them.
 */
package com.daltedex.stepup.stepmodel;

import com.google.gson.annotations.SerializedName;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.repositories.TrackerType;
import com.daltedex.stepup.utlities.AppUtilsKotlinKt;

import java.io.Serializable;
import java.util.Locale;

public class UserInformation implements Serializable {
    @SerializedName("os")
    public String osType = "android";
    public String osVersion;
    public String deviceModel;
    @SerializedName("appBuild")
    public String appVersion;
    public boolean beta;
    public String calorieSetting;
    public double appActivatesPerDay;
    public int appOfflinePercentage;
    @SerializedName("dailyStepsGoal")
    private final int dailyStepGoal;

    public String fcmPushToken;
    public String region;
    public String language;
    private final boolean deviceNotificationsEnabled;

    /**
     * Boxed so it can be null, which Gson leaves out by default instead of writing false.
     */
    private final Boolean enjoyingApp;
    @SerializedName("googleFitAccount")
    private final String googleFitAccount;
    @SerializedName("notificationStatus")
    private final String notificationStatus;
    public String wearable;

    public UserInformation(String appVersion, String deviceModel, String osVersion, boolean beta,
                           CalorieInformationType calorieSetting, double appActivatesPerDay,
                           int appOfflinePercentage, int dailyStepGoal,
                           boolean deviceNotificationsEnabled, Boolean enjoyingApp,
                           String googleFitAccount, String notificationStatus) {
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.appVersion = appVersion;
        this.beta = beta;
        // calorieSetting must not be null. It is stored as its label, for example "Active
        // calories".
        this.calorieSetting = calorieSetting.toString();
        this.appActivatesPerDay = appActivatesPerDay;
        this.appOfflinePercentage = appOfflinePercentage;
        this.dailyStepGoal = dailyStepGoal;
        this.deviceNotificationsEnabled = deviceNotificationsEnabled;
        this.enjoyingApp = enjoyingApp;
        this.googleFitAccount = googleFitAccount;
        this.notificationStatus = notificationStatus;

        // Read once at construction, so a later change to the stored token needs a new object.
        fcmPushToken = AppModule.getSharedPreferencesWrapper().getString("pushToken");
        Locale locale = AppUtilsKotlinKt.getAppLocale();
        // For an English United States locale this gives "US" and "en". getCountry returns an
        // empty string when the locale has no country.
        region = locale.getCountry();
        language = locale.getLanguage();

        // Only external trackers are reported as a wearable
        TrackerType trackerType = AppModule.getUserSelectedTrackerPreference().getSelectedTracker();
        if (trackerType != TrackerType.NOT_SET && trackerType != TrackerType.NEVER_SET && trackerType != TrackerType.PHONE) {
            wearable = trackerType.getValue();
        } else {
            // Uses an empty string rather than null, so the key is still written when no external
            // tracker is selected.
            wearable = "";
        }
    }
}
