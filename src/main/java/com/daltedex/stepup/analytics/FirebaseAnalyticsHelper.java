/*
 * Builds parameter bundles for the app's usage events and sends them to Firebase Analytics through
 * one shared instance. Each log method reads counters such as AppActivates and NumFriends from
 * SharedPreferencesWrapper, and values derived from the install date through AppUtils. It packs
 * them into a Bundle and hands it to a logEvent overload, which writes an info line and forwards
 * the bundle to FirebaseAnalytics.logEvent. Some methods also write state: logIAPEvent updates the
 * stored purchase totals, and logSupportUsPromptEvent advances the prompt counter and
 * PROMPT_SHOWN_DATE, which logRatingPromptEvent later reads. Callers get the instance through
 * getAppEventsLogger, and the Context from the first call is the one kept.
 */
package com.daltedex.stepup.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.activities.ProfileInformationActivity;
import com.daltedex.stepup.fragments.FacebookDialogFragment;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class FirebaseAnalyticsHelper {

    private static final StepUpLogger logger = StepUpLogger.getLogger("FirebaseAnalyticsHelper");
    /**
     * Obtained once in the constructor; every event and user property in this class goes through
     * it.
     */
    private final FirebaseAnalytics appEventsLogger;
    /**
     * Context from the first getAppEventsLogger call, used for install date, login state and
     * purchase counts for the life of the shared instance.
     */
    private final Context context;

    /**
     * The annotation silences the lint warning about holding a Context in a static field; this
     * field holds the one instance returned to all callers.
     */
    @SuppressLint("StaticFieldLeak")
    private static FirebaseAnalyticsHelper analyticsHelper;
    private final SharedPreferencesWrapper wrapper;

    /**
     * Private, so instances come only from getAppEventsLogger.
     */
    private FirebaseAnalyticsHelper(Context context) {
        this.appEventsLogger = FirebaseAnalytics.getInstance(context);
        this.context = context;
        wrapper = SharedPreferencesWrapper.getInstance();
    }

    public static FirebaseAnalyticsHelper getAppEventsLogger(Context context) {

        // Created lazily on the first call; later calls return the same object and ignore their
        // context argument.
        if (analyticsHelper == null) analyticsHelper = new FirebaseAnalyticsHelper(context);
        return analyticsHelper;
    }

    /**
     * Base bundle shared by the two FRE_A events, holding one int under SecsSinceInstall.
     */
    private Bundle getFirstRunEventParams() {
        Bundle parameters = new Bundle();
        long installEpoch = AppUtils.getInstallDate(context);

        long installSecs = AppUtils.convertToTimeUnit(installEpoch, TimeUnit.SECONDS);
        // The cast to int keeps only the low 32 bits of the long that convertToTimeUnit returns.
        parameters.putInt("SecsSinceInstall", (int) installSecs);
        return parameters;
    }

    /**
     * Logs AdsEnabled with login state and days value, then sets a user property of the same name
     * to "true" so later events carry it.
     */
    public void logAdsEnabled() {

        long installDays = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);

        Bundle parameters = new Bundle();
        // Booleans are sent as 1 or 0 ints, as in the other methods.
        parameters.putInt("LoggedIn",AppUtils.isLoggedIn(context)? 1:0);
        parameters.putLong("DaysSinceInstall", installDays);
        logEvent("AdsEnabled", parameters);
        appEventsLogger.setUserProperty("AdsEnabled", String.valueOf(true));
    }

    /**
     * Same behaviour as logEvent(String, Bundle): the bundle is passed on unchanged.
     */
    public void logAnalyticsEvent(String eventName, Bundle parameters) {
        logger.info("logged analytics event :" + eventName);
        appEventsLogger.logEvent(eventName, parameters);

    }

    /**
     * Sends the event with an empty bundle rather than null.
     */
    public void logEvent(String eventName) {
        logger.info("logged analytics event :" + eventName);
        appEventsLogger.logEvent(eventName, new Bundle());
    }

    /**
     * This function is called whenever first leaderboard is visited by user
     */

    public void logFirstLeaderboard(int numFriends, boolean loggedin) {

        Bundle parameters = new Bundle();
        // NumFriends is only included for logged-in users; logged-out events lack the key
        // entirely.
        if (loggedin) parameters.putInt("NumFriends", numFriends);
        parameters.putInt("AppActivates", wrapper.getInt("AppActivates", 0));
        parameters.putInt("SecsSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.SECONDS));
        parameters.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS));
        // The login flag picks between two event names, so the two cases are counted as separate
        // events.
        logEvent(loggedin ? "FirstLeaderboardView_A" : "FirstLoggedOutLeaderBoardView_A", parameters);
    }

    public void logFirstRunEvent(String ctaType) {
        Bundle params = getFirstRunEventParams();
        // A null ctaType leaves Action out of the bundle instead of sending a null string.
        if (ctaType != null)
            params.putString("Action", ctaType);
        logEvent("FRE_A", params);

    }

    /**
     * This function should be called every time user blocks a friend.
     *
     */

    public void logFriendBlock(String sourceId, String source) {
        Bundle parameters = new Bundle();
        // The friend id is not sent raw; AppUtils.getAnalyticsFriendString produces the value
        // logged under Friend.
        parameters.putString("Friend", AppUtils.getAnalyticsFriendString(sourceId));
        parameters.putString("Source", source);
        parameters.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS));

        logEvent("BlockedFriend_A", parameters);
    }

    /**
     * Changed is 1 only when the values differ: 8000 to 10000 logs Changed 1, OldGoal 8000,
     * NewGoal 10000, while 8000 to 8000 logs Changed 0. The key argument goes out under Source.
     */
    public void logGoalEdit(String key, int oldValue, int newValue, boolean succeeded) {
        Bundle parameters = new Bundle();
        int minsAgo = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.MINUTES);

        parameters.putInt("MinsSinceInstall", minsAgo);

        int changed = oldValue != newValue ? 1 : 0;
        parameters.putInt("Changed", changed);
        int success = succeeded ? 1 : 0;
        parameters.putInt("Succeeded", success);
        parameters.putInt("OldGoal", oldValue);
        parameters.putInt("NewGoal", newValue);
        int daysAgo = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        parameters.putInt("DaysSinceInstall", daysAgo);
        parameters.putInt("AppActivates", wrapper.getInt("AppActivates", 0));
        parameters.putString("Source", key);
        logAnalyticsEvent("GoalEdit_A", parameters);
    }

    public void logGoogleFitEnabledFREEvent(boolean enabled) {
        Bundle params = getFirstRunEventParams();
        int gfEnabled = enabled ? 1 : 0;
        params.putInt("GoogleFitEnabled", gfEnabled);
        // Uses the same FRE_A event name as logFirstRunEvent, told apart by GoogleFitEnabled
        // instead of Action.
        logAnalyticsEvent("FRE_A", params);

    }


    public void logIAPEvent(String iapEvent, int numberOfCoffees, String source) {
        final long daysSinceInstall = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        int appActivates = wrapper.getInt("AppActivates", 0);
        // Integer division truncates: 45 activates over 10 days gives 4. When daysSinceInstall is
        // 0 the result is 0, which avoids dividing by zero.
        final int appActivatesPerDay = daysSinceInstall > 0 ? (int) (appActivates / daysSinceInstall) : 0;
        int appLaunchesOverLast7Days = AppUtils.getAppLaunchesInLast7Days(wrapper);


        Bundle parameters = new Bundle();
        // VALUE is five times the count, so 3 coffees log VALUE 15 and Count 3.
        parameters.putInt("VALUE", 5 * numberOfCoffees);
        parameters.putInt("Count", numberOfCoffees);
        parameters.putInt("TypeString", 5);
        parameters.putString("Source", source);
        parameters.putInt("LoggedIn", AppUtils.isLoggedIn(context) ? 1 : 0);
        parameters.putLong("DaysSinceInstall", daysSinceInstall);
        parameters.putInt("AppActivates", appActivates);
        parameters.putInt("AppActivatesPerDay", appActivatesPerDay);
        parameters.putInt("AppActivatesThisWeek", appLaunchesOverLast7Days);
        logEvent(iapEvent, parameters);

        // Objects.equals returns false for a null iapEvent, so only the CoffeeIAPPurchased event
        // reaches the side effects below, and only after the event itself has been logged.
        if (Objects.equals(iapEvent, "CoffeeIAPPurchased")) {
            // The user property records the count of this purchase, not the lifetime total
            // computed on the next line.
            appEventsLogger.setUserProperty(iapEvent, String.valueOf(numberOfCoffees));
            // Adds this purchase to the stored lifetime count: 2 stored plus 3 bought stores 5.
            final int lifeTimePurchasesNumber = AppUtils.getNCoffeesPurchased(context) + numberOfCoffees;
            AppUtils.setNCoffeesPurchased(context, lifeTimePurchasesNumber);
            wrapper.putLong("LastIAPPurchaseDate", System.currentTimeMillis());
            if (AppUtils.isLoggedIn(context)) {
                // The purchase is reported to the server only for logged-in users; logged-out
                // purchases update local state only.
                AppUtils.registerIAPWithServerCall(context, numberOfCoffees);
            }
        }
    }

    public void logInviteLinkGenerated(Boolean newInviteLinkGenerated) {
        Bundle parameters = new Bundle();
        parameters.putInt("NumFriends", wrapper.getInt("NumFriends", 0));
        parameters.putInt("AppActivates", wrapper.getInt("AppActivates", 0));
        parameters.putInt("MinsSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.MINUTES));
        parameters.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS));
        // putBoolean takes a primitive, so a null Boolean argument throws NullPointerException
        // while unboxing.
        parameters.putBoolean("NewLinkGenerated", newInviteLinkGenerated);
        logEvent("InviteLinkGenerated", parameters);
    }

    public void logInviteToGroupLinkGenerated(Boolean newInviteLinkGenerated) {
        Bundle parameters = new Bundle();
        parameters.putInt("NumFriends", wrapper.getInt("NumFriends", 0));
        parameters.putInt("AppActivates", wrapper.getInt("AppActivates", 0));
        parameters.putInt("MinsSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.MINUTES));
        parameters.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS));
        // Builds the same parameters as logInviteLinkGenerated; only the event name differs.
        parameters.putBoolean("NewLinkGenerated", newInviteLinkGenerated);
        logEvent("InviteToGroupLinkGenerated", parameters);
    }

    public void logLoginClickEvent(int loginExperimentNumber, String loginCTA) {
        Bundle parameters = new Bundle();
        long installEpoch = AppUtils.getInstallDate(context);
        parameters.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(installEpoch, TimeUnit.DAYS));
        // The value is cut to int and then widened back to long, so MinsSinceInstall holds the
        // truncated number.
        parameters.putLong("MinsSinceInstall", (int) AppUtils.convertToTimeUnit(installEpoch, TimeUnit.MINUTES));
        parameters.putInt("LoginExptGroup", loginExperimentNumber);
        parameters.putInt("AppActivates", wrapper.getInt("AppActivates", 0));
        parameters.putInt("SeenLoginOverlay", wrapper.getInt("SeenLoginOverlay", 0));
        parameters.putString("LoginCTA", loginCTA);
        // FirstLoginDone is 1 when the flag stored under FacebookDialogFragment.LOGGED_IN_BEFORE
        // is true; a missing flag counts as 0.
        int firstLoginDone = wrapper.getBoolean(FacebookDialogFragment.LOGGED_IN_BEFORE, false) ? 1 : 0;
        parameters.putInt("FirstLoginDone", firstLoginDone);
        logEvent("LoginTapped_A", parameters);
    }

    public void logRatingPromptEvent(String eventName, String ratingSource, int ratingTier) {
        Bundle parameters = new Bundle();
        long installEpoch = AppUtils.getInstallDate(context);
        parameters.putLong("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(installEpoch, TimeUnit.DAYS));
        parameters.putInt("LoggedIn", AppUtils.isLoggedIn(context) ? 1 : 0);
        parameters.putInt("AppActivates", wrapper.getInt("AppActivates", 0));
        parameters.putInt("AppActivatesThisWeek", AppUtils.getAppLaunchesInLast7Days(wrapper));
        parameters.putInt("RatingTier", ratingTier);
        parameters.putInt("NumFriends", wrapper.getInt("NumFriends", 0));

        // A count that was never stored is logged as 0.
        int promptNumber = wrapper.getInt("NUMBER_OF_TIMES_PROMPT_SHOWN", 0);
        parameters.putInt("PromptNumber", promptNumber);

        // Long.MIN_VALUE is treated as "no prompt date stored", and DaysSinceLastPrompt is then
        // omitted. The date itself is written by logSupportUsPromptEvent.
        long lastPromptShownEpoch = wrapper.getLong("PROMPT_SHOWN_DATE");
        if (lastPromptShownEpoch != Long.MIN_VALUE){
            parameters.putLong("DaysSinceLastPrompt", AppUtils.convertToTimeUnit(lastPromptShownEpoch, TimeUnit.DAYS));
        }
        parameters.putString("Source", ratingSource);
        logEvent(eventName, parameters);
    }


    /**
     * Logs a server call event.
     *
     * @param eventName     - the name of the event
     * @param endpoint      - the destination endpoint
     * @param nDataPointKey - key under which the count is logged
     * @param numberOfDays  - value logged under nDataPointKey
     */

    public void logServerCalls(String eventName, String endpoint, String nDataPointKey, int numberOfDays) {


        Bundle parameters = new Bundle();
        parameters.putString("Call", endpoint);
        // The caller chooses the parameter key, so one event name can carry different count keys
        // for different calls.
        parameters.putInt(nDataPointKey, numberOfDays);
        logEvent(eventName, parameters);
    }

    /**
     * This function should be called every time the user shares or invites a friend.
     *
     * @param key - Invite/Share call
     */

    public void logShareOrInvite(String source, String key) {
        Bundle parameters = new Bundle();
        parameters.putInt("NumFriends", wrapper.getInt("NumFriends", 0));
        parameters.putInt("AppActivates", wrapper.getInt("AppActivates", 0));


        parameters.putString("Source", source);

        parameters.putInt("MinsSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.MINUTES));
        parameters.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS));
        // The key argument is the event name, so invites and shares become separate events that
        // share one parameter set.
        logEvent(key, parameters);
    }

    public void logSupportUsPromptEvent(String source) {
        int supportUsPromptNumber = wrapper.getInt("SupportUsPromptsShown",0);
        // The counter is incremented and saved before logging: the first call stores and logs
        // Count 1.
        supportUsPromptNumber+=1;
        wrapper.putInt("SupportUsPromptsShown",supportUsPromptNumber);

        // The previous date is read before it is replaced with the current time, so
        // DaysSinceLastPrompt describes the earlier prompt. Swapping these two lines would measure
        // from now instead.
        long lastPromptShownDate = wrapper.getLong("PROMPT_SHOWN_DATE");
        wrapper.putLong("PROMPT_SHOWN_DATE", System.currentTimeMillis());

        long installEpoch = AppUtils.getInstallDate(context);
        long daysSinceInstall = AppUtils.convertToTimeUnit(installEpoch, TimeUnit.DAYS);

        Bundle parameters = new Bundle();
        parameters.putInt("LoggedIn", AppUtils.isLoggedIn(context) ? 1 : 0);
        parameters.putLong("DaysSinceInstall", daysSinceInstall);
        parameters.putInt("Count",supportUsPromptNumber);
        parameters.putString("Source", source);

        if(lastPromptShownDate != Long.MIN_VALUE) {
            parameters.putLong("DaysSinceLastPrompt", AppUtils.convertToTimeUnit(lastPromptShownDate,TimeUnit.DAYS));
        }
        logEvent("SupportUsPromptShown", parameters);

        // Marks the user as having seen the prompt, so later events can be segmented by this
        // property.
        appEventsLogger.setUserProperty("SupportUsPromptShown", String.valueOf(true));

    }

    public void logUserEngagementEvent(SharedPreferencesWrapper preferences) {

        // All counters here are read from the preferences argument, not from the wrapper field.
        long daysSinceLastAppLaunch = AppUtils.daysSinceLastAppLaunch(preferences);

        
        long daysSinceInstall = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);

        int appActivates = preferences.getInt("AppActivates", 0);
        int numNotificationAppLaunches = preferences.getInt(Constants.NOTIFICATION_APP_LAUNCH, 0);

        int appLaunchesOverLast7days = AppUtils.getAppLaunchesInLast7Days(preferences);

        boolean loggedIn = AppUtils.isLoggedIn(context);

        // Engagement tier is chosen from the number of launches over the last 7 days
        final String eventName;
        // A first activation outranks the weekly tiers. After that, 11 or more launches in 7 days
        // give Hooked, 5 to 10 give Engaged (10 itself included), 1 to 4 give Casual, and 0 gives
        // Rare. Logged-out users get the _LO_ variant of each name.
        if (appActivates == 1)
        {
            eventName = "DailyLaunch_New_A";
        } else if (appLaunchesOverLast7days > 10) {
            eventName = loggedIn ? "DailyLaunch_Hooked_A" : "DailyLaunch_Hooked_LO_A";
        } else if (appLaunchesOverLast7days > 4) {
            eventName = loggedIn ? "DailyLaunch_Engaged_A" : "DailyLaunch_Engaged_LO_A";
        } else if (appLaunchesOverLast7days > 0) {
            eventName = loggedIn ? "DailyLaunch_Casual_A" : "DailyLaunch_Casual_LO_A";
        } else {
            eventName = loggedIn ? "DailyLaunch_Rare_A" : "DailyLaunch_Rare_LO_A";
        }


        Bundle parameters = new Bundle();
        // Counters that were never stored are sent as 0.
        parameters.putInt("NumFriends", /* Friends Count */preferences.getInt("NumFriends", 0));

        parameters.putInt("Goal", preferences.getInt("goalValue", 0));
        parameters.putString("CalorieSetting", preferences.getString(ProfileInformationActivity.CALORIE_TYPE));
        parameters.putLong("DaysSinceInstall", daysSinceInstall);
        final int appActivatesPerDay = daysSinceInstall > 0 ? (int) (appActivates / daysSinceInstall) : 0;
        parameters.putInt("AppActivatesPerDay", appActivatesPerDay);
        parameters.putInt("AppActivatesInLast7Days", appLaunchesOverLast7days);

        // The cast applies before the multiplication, so steps round down to the thousand: 7850.0
        // becomes 7.85, then 7, then 7000.
        int averageDailySteps = (int) (preferences.getFloat("AvgDailySteps") / 1000) * 1000;
        parameters.putInt("AvgDailySteps", averageDailySteps);

        // Launch share is scaled by 10, not 100: 3 notification launches out of 12 activates gives
        // 2.5, cut to 2. With zero activates the result is 0, which avoids dividing by zero.
        final int notificationLaunchPercentage = appActivates > 0 ? (int) ((10 * ((double) numNotificationAppLaunches / appActivates))) : 0;

        parameters.putInt("NotificationAppLaunchPercentage", notificationLaunchPercentage);
        parameters.putLong("DaysSinceLastAppActivate", daysSinceLastAppLaunch);

        logEvent(eventName, parameters);
    }


    /**
     * Main overload that most methods here use; it passes the bundle unchanged.
     */
    public void logEvent(String eventName, Bundle params) {

        logger.info("logged analytics event :" + eventName);
        appEventsLogger.logEvent(eventName, params);
    }

    /**
     * Wraps a single value in a fresh bundle under valueToSum.
     */
    public void logEvent(String eventName, double value) {
        logger.info("logged analytics event:" + eventName);

        Bundle parameters = new Bundle();
        parameters.putDouble("valueToSum", value);
        appEventsLogger.logEvent(eventName, parameters);
    }

    public void logEvent(String eventName, double value, Bundle params) {

        logger.info("logged analytics event :" + eventName);

        // Writes valueToSum into the caller's bundle, so that bundle is changed after the call. A
        // null bundle throws NullPointerException here.
        params.putDouble("valueToSum", value);

        appEventsLogger.logEvent(eventName, params);
    }
}
