/*
 * Handles the broadcast from a scheduled alarm. It may first post a reminder notification, chosen
 * by the alarm type passed in an extra and shown only if notifications are enabled in preferences.
 * It then starts StepService in the foreground on Android O and later, and plain otherwise. It
 * also starts a step sync that registers the user first if needed. StepService is started twice,
 * the second time with a "serviceStartKey" extra set to "alarmReceiver"; each start reschedules
 * the repeating alarm.
 */
package com.daltedex.stepup.backgroundService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltedex.stepup.ActivityRecycleLifeHandler;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.AlarmInterval;
import com.daltedex.stepup.googlefit.GooglePlayConnection;
import com.daltedex.stepup.stepsensor.StepHandlerType;
import com.daltedex.stepup.stepsensor.StepsHandler;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.userregistration.IUserRegisteredCallback;
import com.daltedex.stepup.userregistration.UserRegistration;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;

import java.util.Date;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The logger and both public strings are static and shared by all receiver instances.
     */
    private static StepUpLogger logger = StepUpLogger.getLogger(AlarmReceiver.class.getSimpleName());
    /**
     * Extra key whose value selects the notification type; without it no notification is shown.
     */
    public static String notificationTypeExtra = "ALARM_NOTIFICATION_TYPE";
    public static String notificationCategory = "scheduledNotification";

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("Alarm received at: " + new Date(System.currentTimeMillis()));

        showAlarmNotification(intent, context);

        // start StepService
        Intent stepsSyncIntent = new Intent(context, StepService.class);
        // On Android O and later a background start must be a foreground-service start, and
        // StepService then calls startForeground() in onStartCommand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(stepsSyncIntent);
        } else{
            context.startForegroundService(stepsSyncIntent);
        }
        final StepsHandler event = new StepsHandler(context, StepHandlerType.BROADCAST_RECEIVED, GooglePlayConnection.getGooglePlayConnection(context));

        FirebaseAnalyticsHelper.getAppEventsLogger(context).logEvent("alarm_A");
        syncSteps(event, context);
        Intent serviceStartIntent = new Intent(context, StepService.class);
        serviceStartIntent.putExtra("serviceStartKey", "alarmReceiver");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(serviceStartIntent);
        } else{
            context.startForegroundService(serviceStartIntent);
        }
        // The handler's events are unregistered as soon as the sync has been requested, so this
        // receiver does not listen for its result.
        event.unRegisterEvents();
    }

    /**
     * Syncs with leaderboard upload only while the app is not visible. A registered user with the
     * app open gets no sync. An unregistered user is registered first and synced on success,
     * judged by the visibility read before registering.
     */
    private void syncSteps(final StepsHandler event, final Context context){
         UserRegistration isRegistered = new UserRegistration(context);
        final boolean registered = isRegistered.isUserRegistered();
        final boolean appActive = ActivityRecycleLifeHandler.isAppVisible();
        if (registered && !appActive){
            // sync steps
            event.getDailyTotalWithLeaderboardSync(true);
        } else if (!registered){
            isRegistered.register(new IUserRegisteredCallback() {
                @Override
                public void onSuccess() {
                    if (!appActive) {
                        event.getDailyTotalWithLeaderboardSync(true);
                    }
                }

                @Override
                public void onFailure() {
                    logger.warning("User not registered on server");
                }
            });
        }
    }

    /**
     * The preference "notificationSettings" defaults to true, so notifications show unless the
     * user has turned them off.
     */
    private void showAlarmNotification(Intent intent, Context context) {
        int notificationRandomZeroToFour;
        String notificationText = null;
        String notificationHeading = null;

        if (SharedPreferencesWrapper.getInstance().getBoolean("notificationSettings", true)) {
            Bundle extras = intent.getExtras();
            // Alarms scheduled by StepService carry no extras, so for them this returns and no
            // notification is shown.
            if (extras == null) {
                return;
            }

            String alarmType = extras.getString(notificationTypeExtra, "");
            if (TextUtils.isEmpty(alarmType)) {
                return;
            }
            String category = notificationCategory;

            // Pick a random notification index
            notificationRandomZeroToFour = new Random().nextInt(5);
            String[] headings = context.getResources().getStringArray(R.array.notification_headings);
            String[] texts = context.getResources().getStringArray(R.array.notification_texts);

            if (alarmType.equals(AlarmInterval.ALARM_INTERVAL_1DAY.toString())
                    || alarmType.equals(AlarmInterval.ALARM_INTERVAL_3DAY.toString())
                    || alarmType.equals(AlarmInterval.ALARM_INTERVAL_7DAY.toString())) {
                notificationText = texts[notificationRandomZeroToFour];
                notificationHeading = headings[notificationRandomZeroToFour];
            } else if (alarmType.equals(AlarmInterval.ALARM_INTERVAL_5DAY.toString())) {
                notificationText = context.getString(R.string.five_day_notification);
                notificationHeading = context.getString(R.string.been_stepping_up);
            }

            logger.info("Alarm notification: " + notificationText);
            logger.info("Alarm Type: " + alarmType);
            AppUtils.showNotification(notificationText, category, notificationHeading, context);
            FirebaseAnalyticsHelper analytics = FirebaseAnalyticsHelper.getAppEventsLogger(context);
            Bundle notificationSentEvent = new Bundle();
            notificationSentEvent.putString("NotificationCategory", category);
            // The hour is taken at send time so analytics can group sent notifications by hour of
            // day.
            notificationSentEvent.putInt("HourOfDay", AppUtils.getHourOfDate(new Date(System.currentTimeMillis())));
            analytics.logEvent("NotificationSent_A", notificationSentEvent);
        }
    }
}
