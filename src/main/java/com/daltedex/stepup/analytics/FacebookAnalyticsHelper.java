/*
 * Builds analytics events and sends them through the Facebook AppEventsLogger, adding values from
 * shared preferences and install-time figures from AppUtils. One lazily created instance is
 * shared. Each specific log method fills a Bundle and passes it to one of the logEvent overloads,
 * which write a local log line before forwarding. Many events carry the same common fields, such
 * as AppActivates and days since install, read from one preferences store. logUserEngagementEvent
 * picks its event name from recent launch counts and login state.
 */
package com.daltedex.stepup.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.activities.ProfileInformationActivity;
import com.daltedex.stepup.fragments.FacebookDialogFragment;

import java.util.concurrent.TimeUnit;

public class FacebookAnalyticsHelper {
    private static FacebookAnalyticsHelper analyticsHelper;
    private AppEventsLogger appEventsLogger;
    private static StepUpLogger logger = StepUpLogger.getLogger(FacebookAnalyticsHelper.class.getSimpleName());
    private SharedPreferencesWrapper wrapper;

    private Context context;

    public static FacebookAnalyticsHelper getAppEventsLogger(Context context) {
        // The first caller's context is kept for the life of the instance; contexts passed later
        // are ignored.
        if (analyticsHelper == null) analyticsHelper = new FacebookAnalyticsHelper(context);
        return analyticsHelper;
    }

    private FacebookAnalyticsHelper(Context context) {
        appEventsLogger = AppEventsLogger.newLogger(context);
        this.context = context;
        wrapper = SharedPreferencesWrapper.getInstance(context);
    }

    public void logEvent(String event)
    {
        logger.info("logged analytics event :" + event);
        appEventsLogger.logEvent(event);
    }

    public void logEvent(String event, Bundle bundle)
    {
        logger.info("logged analytics event :" + event);
        appEventsLogger.logEvent(event, bundle);
    }

    public void logEvent(String event, double value)
    {
        logger.info("logged analytics event:" + event);
        appEventsLogger.logEvent(event, value);
    }

    public void logEvent(String event, double value, Bundle bundle) {
        logger.info("logged analytics event :" + event);
        appEventsLogger.logEvent(event, value, bundle);
    }

    public void logGoalEdit(String eventName, int currentGoal, int intendedGoalValue, boolean goalEdited) {
        Bundle bundle = new Bundle();
        // The install date is converted to minutes here and to days below, and both are narrowed
        // to int for the bundle.
        int intTime = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.MINUTES);
        bundle.putInt("MinsSinceInstall", intTime);
        // Changed is 1 when the requested goal differs from the old one, so 10000 to 12500 gives
        // 1; Succeeded mirrors goalEdited as 1 or 0.
        int changed = (currentGoal != intendedGoalValue) ? 1: 0;
        bundle.putInt("Changed", changed);
        int changeSucceeded = (goalEdited) ? 1: 0;
        bundle.putInt("Succeeded", changeSucceeded);
        bundle.putInt("OldGoal", currentGoal);
        int intTimeDays = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        bundle.putInt("DaysSinceInstall", intTimeDays);
        int appActivates = wrapper.getInt("AppActivates", 0);
        bundle.putInt("AppActivates", appActivates);

        bundle.putString("Source", eventName);
        // The intended goal becomes the event's numeric value, and eventName only fills Source, so
        // the event is always named GoalEdit_A.
        logEvent("GoalEdit_A", intendedGoalValue, bundle);
    }

    public void logShareOrInvite(String fragmentName, String eventName) {
        Bundle bundle = new Bundle();
        int numFriends = wrapper.getInt("NumFriends", 0);
        bundle.putInt("NumFriends", numFriends);
        int appActivates = wrapper.getInt("AppActivates", 0);
        bundle.putInt("AppActivates", appActivates);
        bundle.putString("Source", fragmentName);
        int minSinceInstall = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.MINUTES);
        int daysSinceInstall = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        bundle.putInt("MinsSinceInstall", minSinceInstall);
        bundle.putInt("DaysSinceInstall", daysSinceInstall);

        // Unlike logGoalEdit, here the caller's eventName is the event name itself.
        logEvent(eventName, bundle);
    }

    public void logFirstLeaderboard(int numFriends, boolean isLoggedIn) {
        Bundle bundle = new Bundle();
        // NumFriends is left out for logged-out users, and the same flag picks between the two
        // event names.
        if (isLoggedIn) bundle.putInt("NumFriends", numFriends);
        int appActivates = wrapper.getInt("AppActivates", 0);
        bundle.putInt("AppActivates", appActivates);
        int secsSinceInstall = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.SECONDS);
        int daysSinceInstall = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        bundle.putInt("SecsSinceInstall", secsSinceInstall);
        bundle.putInt("DaysSinceInstall", daysSinceInstall);
        String event = (isLoggedIn) ? "FirstLeaderboardView_A" : "FirstLoggedOutLeaderBoardView_A";
        logEvent(event, bundle);
    }

    public void logFriendBlock(String id, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("Friend", AppUtils.getAnalyticsFriendString(id));
        bundle.putString("Source", source);
        int daysSinceInstall = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        bundle.putInt("DaysSinceInstall", daysSinceInstall);
        logEvent("BlockedFriend_A", bundle);
    }

    public void logServerCalls(String eventName, String serverCall, String responseType, int response)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Call", serverCall);
        // responseType is used as the bundle key, so the caller chooses the field name under which
        // the response code is sent.
        bundle.putInt(responseType, response);
        logEvent(eventName, bundle);
    }

    /**
     * Both FRE overloads emit FRE_A with the shared FRE fields; this one adds Action only when it
     * is non-null, while the other adds GoogleFitEnabled as 1 or 0.
     */
    public void logFREevent(String action) {
        Bundle bundle = getFREParams();
        if (action != null) bundle.putString("Action", action);
        logEvent("FRE_A", bundle);
    }

    public void logFREEvent(boolean googleFitEnabled) {
        Bundle bundle = getFREParams();
        int intGoogleFitEnabled = (googleFitEnabled) ? 1 : 0;
        bundle.putInt("GoogleFitEnabled", intGoogleFitEnabled);
        logEvent("FRE_A", bundle);
    }

    private Bundle getFREParams() {
        Bundle bundle = new Bundle();
        int secsSinceInstall = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.SECONDS);
        bundle.putInt("SecsSinceInstall", secsSinceInstall);

        // The group is read from AB_TEST_GROUP with no explicit default and reported as
        // LoginExptGroup.
        int abTest = wrapper.getInt(Constants.AB_TEST_GROUP);
        bundle.putInt("LoginExptGroup", abTest);
        return bundle;
    }

    /**
     * The wrapper parameter shadows the field, so every preference read in this method uses the
     * store passed in.
     */
    public void logUserEngagementEvent(SharedPreferencesWrapper wrapper) {
        String UP_NEW_USER = "DailyLaunch_New_A";
        String UP_ENGAGED_USER = "DailyLaunch_Engaged_A";
        String UP_HOOKED_USER = "DailyLaunch_Hooked_A";
        String UP_CASUAL_USER = "DailyLaunch_Casual_A";
        String UP_RARE_USER = "DailyLaunch_Rare_A";

        String UP_ENGAGED_USER_LO = "DailyLaunch_Engaged_LO_A";
        String UP_HOOKED_USER_LO = "DailyLaunch_Hooked_LO_A";
        String UP_CASUAL_USER_LO = "DailyLaunch_Casual_LO_A";
        String UP_RARE_USER_LO = "DailyLaunch_Rare_LO_A";

        long daysSinceLastAppLaunch = AppUtils.daysSinceLastAppLaunch(wrapper);
        long daysSinceInstall = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        int appActivates = wrapper.getInt("AppActivates", 0);
        int appLaunchesFromNotification = wrapper.getInt(Constants.NOTIFICATION_APP_LAUNCH, 0);
        int appLaunchesLast7Days = AppUtils.getAppLaunchesInLast7Days(wrapper);
        boolean isUserLogged = AppUtils.isLoggedIn(context);

        String userTypeFA = null;
        // A first activation wins regardless of history. Otherwise launches in the last seven days
        // decide, checked highest first: 11 or more is hooked, 5 to 10 engaged, 1 to 4 casual, and
        // 0 or fewer rare. Each has an _LO variant when logged out, so 6 launches while logged out
        // gives DailyLaunch_Engaged_LO_A.
        if (appActivates == 1) {
            userTypeFA = UP_NEW_USER;
        } else if (appLaunchesLast7Days > 10) {
            userTypeFA = (isUserLogged) ? UP_HOOKED_USER: UP_HOOKED_USER_LO;
        } else if (appLaunchesLast7Days > 4) {
            userTypeFA = (isUserLogged) ? UP_ENGAGED_USER: UP_ENGAGED_USER_LO;
        } else if (appLaunchesLast7Days > 0) {
            userTypeFA = (isUserLogged) ? UP_CASUAL_USER: UP_CASUAL_USER_LO;
        } else {
            userTypeFA = (isUserLogged) ? UP_RARE_USER: UP_RARE_USER_LO;
        }

        Bundle bundle = new Bundle();
        int numFriends = wrapper.getInt("NumFriends", 0);
        bundle.putInt("NumFriends", numFriends);
        int goal = wrapper.getInt("goalValue", 0);
        bundle.putInt("Goal", goal);
        String calorieSetting = wrapper.getString(ProfileInformationActivity.CALORIE_TYPE);
        bundle.putString("CalorieSetting", calorieSetting);
        bundle.putLong("DaysSinceInstall", daysSinceInstall);
        // Integer division truncates, so 25 activations over 4 days gives 6; zero days gives 0
        // rather than dividing by zero.
        int appActivatePerDay = (daysSinceInstall > 0) ? (int) (appActivates / daysSinceInstall): 0;
        bundle.putInt("AppActivatesPerDay", appActivatePerDay);
        bundle.putInt("AppActivatesInLast7Days", appLaunchesLast7Days);
        // Rounds down to whole thousands: 7842 steps becomes 7.842, then 7, then 7000.
        float thousands = wrapper.getFloat("AvgDailySteps") / 1000;
        int averageSteps = ((int) thousands) * 1000;
        bundle.putInt("AvgDailySteps", averageSteps);
        // The share of launches from notifications is scaled by 10 and truncated, so 3 of 20 gives
        // 0.15, then 1.5, then 1; with no activations it is 0.
        int notificationLaunchPerc = (appActivates > 0) ?
                (int) (((double) appLaunchesFromNotification / appActivates) * 10): 0;
        bundle.putInt("NotificationAppLaunchPercentage", notificationLaunchPerc);
        bundle.putLong("DaysSinceLastAppActivate", daysSinceLastAppLaunch);
        logEvent(userTypeFA, bundle);
    }

    public void logLoginClickEvent(int loginExptGroup, String signText) {
        Bundle bundle = new Bundle();
        long installDate = AppUtils.getInstallDate(context);
        long days = AppUtils.convertToTimeUnit(installDate, TimeUnit.DAYS);
        long minutes = AppUtils.convertToTimeUnit(installDate, TimeUnit.MINUTES);
        bundle.putInt("DaysSinceInstall", (int) days);
        // Minutes are narrowed to int and then stored with putLong, unlike DaysSinceInstall, which
        // is stored as an int.
        bundle.putLong("MinsSinceInstall", (int) minutes);
        bundle.putInt("LoginExptGroup", loginExptGroup);
        bundle.putInt("AppActivates", wrapper.getInt("AppActivates", 0));
        bundle.putInt("SeenLoginOverlay", wrapper.getInt("SeenLoginOverlay", 0));
        bundle.putString("LoginCTA", signText);
        // FirstLoginDone is 1 once LOGGED_IN_BEFORE is set, and 0 by default.
        boolean loggedInBefore = wrapper.getBoolean(FacebookDialogFragment.LOGGED_IN_BEFORE, false);
        int intLoggedInbefore = (loggedInBefore) ? 1: 0;
        bundle.putInt("FirstLoginDone", intLoggedInbefore);
        logEvent("LoginTapped_A", bundle);
    }
}
