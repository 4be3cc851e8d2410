/*
 * Turns activity lifecycle callbacks into app-level foreground visibility and runs launch work
 * once each time the app comes to the foreground. Counters for created, started, resumed, paused
 * and stopped activities decide when the app is visible and when a launch begins. On each launch
 * it updates stored activation counters, schedules reminders, removes stale log archives and logs
 * launch analytics. It logs a daily engagement event at most once per day and keeps a stored list
 * of launch times from the last seven days. When the last activity is destroyed outside a
 * configuration change, several session flags are reset.
 */
package com.daltedex.stepup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.daltedex.stepup.activities.logs.LogArchiver;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin;
import com.daltedex.stepup.chat.klipy.KlipyConfig;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.deeplink.DeeplinkUtils;
import com.daltedex.stepup.foregroundService.NotificationsHelper;
import com.daltedex.stepup.friends.HiddenFriendsMigration;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.CalorieInformationType;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.AdHelper;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.ReminderNotificationScheduler;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityLifecycleLogMessage;
import unnamed.ActivityLifecycleMessage;
import unnamed.MiscUtils;
import unnamed.ComposeHelpersKt;

/**
 * The counters are instance fields, but the visibility flag is static, so every instance reads and
 * writes the same value.
 */
public class ActivityRecycleLifeHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities currently started, kept at zero or above; a move from 0 to 1 marks a
     * new foreground launch.
     */
    public int activeStartedCount = 0;
    /**
     * Number of live activities; reaching zero on a destroy that is not a configuration change
     * ends the UI session.
     */
    public int createdCount = 0;
    public final EventManager eventManager;
    /**
     * Written only through updateVisibility, so listeners hear of each change exactly once.
     */
    public static boolean appVisible = false;
    /** The event dispatched with the new visibility when it changes. */
    public static final String APP_VISIBILITY_CHANGED = "visibilityChanged";

    public static boolean isAppVisible() {
        return appVisible;
    }

    /**
     * These four totals only grow and are never reset; visibility is taken from their differences.
     */
    public int resumedCount;
    public int pausedCount;
    public int startedCount;
    public int stoppedCount;

    public ActivityRecycleLifeHandler(){
        eventManager = EventManager.getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        createdCount++;
        if (AppModule.isDebugLoggingEnabled()) {
            ComposeHelpersKt.logWithTag("D:", "onActivityCreated:" + activity.getClass().getSimpleName() + " activitiesCreated:" + createdCount, LoggingTag.APP);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdCount--;
        boolean changingConfig = activity.isChangingConfigurations();
        LoggingExtensionsKt.logDebug(LoggingTag.APP, new ActivityLifecycleLogMessage(this, activity, changingConfig, 1));
        // A rotation destroys and recreates the activity, and isChangingConfigurations is true
        // then, so the session is not ended; the recreated activity adds its count back in
        // onActivityCreated.
        if (!changingConfig && createdCount <= 0) {
            // Clamps the count to zero in case destroy callbacks outnumber create callbacks.
            createdCount = 0;
            if (AppModule.isDebugLoggingEnabled()) {
                LoggingExtensionsKt.logInfo(LoggingTag.APP, "D:onUiSessionEnded");
            }
            if (AppModule.isDebugLoggingEnabled()) {
                ComposeHelpersKt.logWithTag("D:", "hide_migration_flow:onUiSessionEnded isRunning=" + HiddenFriendsMigration.INSTANCE.getRunning(), LoggingTag.APP);
            }
            HiddenFriendsMigration.INSTANCE.setRunning(false);
            DeeplinkUtils.INSTANCE.setHandling(false);
            KlipyConfig.activeInSession = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
        LoggingExtensionsKt.logDebug(LoggingTag.APP, new ActivityLifecycleMessage(this, activity, 1));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        // For example, while activity A gives way to B: A pauses (resumed 1, paused 1), then B
        // resumes (resumed 2), so 2 > 1 and the app stays visible.
        boolean visible1 = resumedCount > pausedCount;
        LoggingExtensionsKt.logDebug(LoggingTag.APP, new ActivityLifecycleLogMessage(this, activity, visible1, 2));
        updateVisibility(visible1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        activeStartedCount++;
        LoggingExtensionsKt.logDebug(LoggingTag.APP, new ActivityLifecycleMessage(this, activity, 0));
        // First started activity: the app came to the foreground
        if(activeStartedCount == 1){
            SharedPreferencesWrapper sharedPreferencesWrapper = SharedPreferencesWrapper.instance;
            // Both stored counters are read first and saved again below, so each launch adds one
            // to the total and, when there is no network, one to the offline count.
            int totalAppActivates = sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0);
            int totalOfflineAppActivates = sharedPreferencesWrapper.getIntOrDefault("AppActivatesOffline", 0);
            boolean isConnected = AppUtils.isNetworkConnected(activity);
            if(!isConnected)
                totalOfflineAppActivates++;
            totalAppActivates++;

            // Schedule reminder notifications.
            ReminderNotificationScheduler.INSTANCE.checkAndScheduleNotifications();

            // Clean up stale feedback log archives.
            LogArchiver.INSTANCE.deleteStaleFeedbackZips(activity.getApplicationContext());

            sharedPreferencesWrapper.putInt(totalOfflineAppActivates,"AppActivatesOffline");
            sharedPreferencesWrapper.putInt(totalAppActivates,"AppActivates");

            sharedPreferencesWrapper = SharedPreferencesWrapper.instance;
            Bundle map = new Bundle();
            Date d = new Date(System.currentTimeMillis());
            map.putInt("HourOfDay", AppUtils.getHourOfDate(d));
            // totalAppActivates is at least 1 after the increment, so this never divides by zero;
            // for example, 3 offline out of 12 gives 25.
            map.putInt("AppOfflinePercentage", (int)((double)totalOfflineAppActivates/(double)totalAppActivates * 100));
            map.putInt("DaysSinceInstall", (int) AppUtils.elapsedSince(AppUtils.getInstallTime(activity), TimeUnit.DAYS));
            // The cast happens before the division by 7, so 20 days gives 2 weeks.
            map.putInt("WeeksSinceInstall", (int) AppUtils.elapsedSince(AppUtils.getInstallTime(activity), TimeUnit.DAYS) / 7);
            map.putInt("AvgDailySteps", (Integer) AppPref.INSTANCE.getAverageDailySteps());
            map.putInt("NumFriends", (int) sharedPreferencesWrapper.getIntOrDefault("NumFriends",0));
            map.putInt("IsConnected", isConnected ? 1 : 0);
            map.putString("CalorieSetting", CalorieInformationType.getAnalyticsString(CalorieInformationType.getInformationType(sharedPreferencesWrapper.getString("calorieType"))));
            // The seven-day list is read before this launch is appended below, so the current
            // launch is not counted.
            map.putInt("AppActivatesThisWeek", AppUtils.getAppLaunchesInLast7Days(sharedPreferencesWrapper));

            map.putString("NotificationStatus", UserRepository.INSTANCE.getNotificationStatus().name());

            // Check if this was a widget launch
            Intent launchIntent = activity.getIntent();
            // Source is set only for widget launches; other entry points leave the key out.
            if (launchIntent != null && launchIntent.hasExtra("entry_point")) {
                String entryPoint = launchIntent.getStringExtra("entry_point");
                if ("widget".equals(entryPoint)) {
                    map.putString("Source", "Widget");
                }
            }

            // Track notification permission state changes against the cached value.
            boolean currentNotificationEnabled = NotificationsHelper.areNotificationsAllowedInApp();
            Boolean previousNotificationEnabled = AppPref.INSTANCE.getCachedNotificationPermissionGranted();
            // With no cached value, as on the first run, nothing is logged and the current state
            // is only cached; after that, only a change in either direction produces events.
            if (previousNotificationEnabled != null && !previousNotificationEnabled.equals(currentNotificationEnabled)) {
                FirebaseAnalytics.getInstance(AppModule.getApplicationContext()).setUserProperty("NotificationsEnabled", String.valueOf(currentNotificationEnabled));
                // A change from allowed to denied logs NotificationDisabled; a change from denied
                // to allowed stores the version code and logs the grant with the AppLaunch source.
                if (previousNotificationEnabled) {
                    AppModule.getFirebaseAnalyticsHelper().logEvent("NotificationDisabled", new Bundle());
                } else {
                    AppPref.INSTANCE.setNotificationPermissionGrantedAtVersionCode(1000063);
                    FirebaseAnalyticsHelperKotlin.INSTANCE.logNotificationPermission("AppLaunch", true);
                }
            }
            // The cache is refreshed on every launch, so the next launch compares against the
            // current permission state.
            AppPref.INSTANCE.setCachedNotificationPermissionGranted(currentNotificationEnabled);
            FirebaseAnalyticsHelper.getAppEventsLogger(activity).logEvent("AppLaunch_A", map);

            android.app.Application app = activity.getApplication();
            AppEventsLoggerImpl.Companion.activateApp(app, null);

            //Daily Launch Events
            SharedPreferencesWrapper wrapper = SharedPreferencesWrapper.instance;
            String lastEngagement = wrapper.getString("Last_Engagement_Event");
            Date currentDate = new Date(System.currentTimeMillis());
            boolean triggerDailyEvent = false;
            // An empty timestamp means no engagement event has been logged yet, so the daily event
            // fires; otherwise the stored time is compared with now through
            // StorageUtils.hasDayChanged.
            if (!TextUtils.isEmpty(lastEngagement)){
                SimpleDateFormat simpleDateFormat = StorageUtils.dateFormatTime;
                Date lastDate = StorageUtils.getDateFromString(lastEngagement, simpleDateFormat);
                triggerDailyEvent = StorageUtils.hasDayChanged(lastDate, currentDate);
            } else {
                triggerDailyEvent = true;
            }

            if (triggerDailyEvent) {
                FirebaseAnalyticsHelper firebaseAnalyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(activity);
                String lastAppLaunch = wrapper.getString("Last_App_Launch");
                long timeSinceLastLaunch = 0L;
                if (!TextUtils.isEmpty(lastAppLaunch)){
                    SimpleDateFormat simpleDateFormat = StorageUtils.dateFormatTime;
                    Date date1 = StorageUtils.getDateFromString(lastAppLaunch, simpleDateFormat);
                    Date date2 = new Date(System.currentTimeMillis());
                    wrapper.putString("Last_App_Launch", AppUtils.formatDate(date2, simpleDateFormat));
                    timeSinceLastLaunch = AppUtils.elapsedSince(date1.getTime(), TimeUnit.DAYS);
                }

                long installDate = AppUtils.getInstallDate(activity);
                long timeSinceInstall = AppUtils.elapsedSince(installDate, TimeUnit.DAYS);
                int numberOfAppActivates = wrapper.getIntOrDefault("AppActivates", 0);
                int notificationAppLaunch = wrapper.getIntOrDefault("Notification_App_Launch", 0);
                int numberOfAppActivatesInLastSevenDays = AppUtils.getAppLaunchesInLast7Days(wrapper);
                boolean isLoggedIn = UserRepository.INSTANCE.isLoggedIn();
                String eventName = "";

                // A total of 1 means this is the first activation ever. After that, launches in
                // the last seven days pick the tier: more than 10 is Hooked, 5 to 10 is Engaged, 1
                // to 4 is Casual and 0 is Rare. The _LO names apply when the user is logged out.
                // For example, 6 stored launches from a logged-in user give DailyLaunch_Engaged_A.
                if (numberOfAppActivates == 1){
                    eventName = "DailyLaunch_New_A";
                } else {
                    if (numberOfAppActivatesInLastSevenDays > 10) {
                        eventName = isLoggedIn ? "DailyLaunch_Hooked_A" : "DailyLaunch_Hooked_LO_A";
                    } else if (numberOfAppActivatesInLastSevenDays > 4){
                        eventName = isLoggedIn ? "DailyLaunch_Engaged_A" : "DailyLaunch_Engaged_LO_A";
                    } else if (numberOfAppActivatesInLastSevenDays > 0){
                        eventName = isLoggedIn ? "DailyLaunch_Casual_A" : "DailyLaunch_Casual_LO_A";
                    } else {
                        eventName = isLoggedIn ? "DailyLaunch_Rare_A" : "DailyLaunch_Rare_LO_A";
                    }
                }

                Bundle extras = new Bundle();
                extras.putInt("NumFriends", wrapper.getIntOrDefault("NumFriends",0));
                extras.putInt("Goal",wrapper.getIntOrDefault("goalValue", 0));
                extras.putString("CalorieSetting",wrapper.getString("calorieType"));
                extras.putLong("DaysSinceInstall", timeSinceInstall);
                // Integer division, so 45 activates over 30 days gives 1; zero days since install
                // reports 0 instead of dividing by zero.
                extras.putInt("AppActivatesPerDay", timeSinceInstall > 0 ? (int) (numberOfAppActivates / timeSinceInstall) : 0);
                extras.putInt("AppActivatesInLast7Days", numberOfAppActivatesInLastSevenDays);
                extras.putInt("AvgDailySteps", (Integer) AppPref.INSTANCE.getAverageDailySteps());
                extras.putInt("NotificationAppLaunchPercentage", numberOfAppActivates > 0 ? (int) ((notificationAppLaunch / (double)numberOfAppActivates)*10) : 0);
                extras.putLong("DaysSinceLastAppActivate", timeSinceLastLaunch);
                firebaseAnalyticsHelper.logEvent(eventName, extras);

                SimpleDateFormat simpleDateFormat = StorageUtils.dateFormatTime;
                // Storing the current time here limits the daily event to once per changed day.
                wrapper.putString("Last_Engagement_Event", AppUtils.formatDate(currentDate, simpleDateFormat));
            }

            // The last-launch time is written on every launch, so timeSinceLastLaunch above
            // measures the gap since the previous foreground launch.
            wrapper.putString("Last_App_Launch", AppUtils.formatDate(currentDate, StorageUtils.dateFormatTime));

            ArrayList<String> lastSevenLaunches = wrapper.getLastSevenDaysLaunches();
            ArrayList<String> newSevenLaunches = new ArrayList<>();
            // Keeps only non-empty entries less than seven days old, so 6 is kept and 7 is
            // dropped, then appends the current launch. This bounds the list to one week of
            // launches.
            if(!lastSevenLaunches.isEmpty()){
                for(String s: lastSevenLaunches){
                    if (!TextUtils.isEmpty(s)) {
                        SimpleDateFormat simpleDateFormat = StorageUtils.dateFormatTime;
                        long d1 = StorageUtils.getDateFromString(s, simpleDateFormat).getTime();
                        long diff = AppUtils.elapsedSince(d1, TimeUnit.DAYS);
                        if (diff < 7) {
                            newSevenLaunches.add(s);
                        }
                    }
                }
            }

            String date = AppUtils.formatDate(new Date(System.currentTimeMillis()), StorageUtils.dateFormatTime);
            newSevenLaunches.add(date);
            wrapper.setLastSevenDaysLaunches(newSevenLaunches);

            if (AppModule.isDebugLoggingEnabled()) {
                LoggingExtensionsKt.logInfo(LoggingTag.APP, "D:onFirstActivityStarted");
            }

            // Count app launches since ads were enabled
            if(AdHelper.areAdsEnabled(activity)){
                // Counts launches only while ads are enabled, adding one to the stored value on
                // each foreground launch.
                int currentCount = AppPref.INSTANCE.getAppLaunchesSinceAds() + 1;
                AppModule.getSharedPreferencesWrapper().putInt(currentCount,"AppLaunchesSinceAds");
                if (AppModule.isDebugLoggingEnabled()) {
                    ComposeHelpersKt.logWithTag("D:", MiscUtils.INSTANCE.concatIntAndString(currentCount, "incrementAppLaunchSinceAds:"), LoggingTag.ADS);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
        // Start and stop counts are compared rather than resume and pause, because during a switch
        // between activities the outgoing one stops after the incoming one has started. For
        // example, after A and B have started (2) and A stops (1), the app is still visible; when
        // B stops, 2 equals 2 and the app becomes hidden.
        boolean visible = startedCount > stoppedCount;
        LoggingExtensionsKt.logDebug(LoggingTag.APP, new ActivityLifecycleLogMessage(this, activity, visible, 0));

        updateVisibility(visible);
        // Keep the started-activity count from going negative
        activeStartedCount--;
        // The clamp means an extra stop cannot push the count below zero and block the next launch
        // from being detected.
        if (activeStartedCount <= 0)
            activeStartedCount = 0;
    }

    /**
     * Called from both the resume and stop paths. It compares against the shared static flag and
     * dispatches the new value under the name held by APP_VISIBILITY_CHANGED only when the value
     * differs, so repeated calls with the same value do nothing.
     */
    public void updateVisibility(boolean visible) {
        if (visible != appVisible) {
            appVisible = visible;
            if (AppModule.isDebugLoggingEnabled()) {
                ComposeHelpersKt.logWithTag("D:", "APP_VISIBILITY_CHANGED:" + visible, LoggingTag.APP);
            }
            eventManager.dispatchEvent("visibilityChanged", visible);
        }
    }
}
