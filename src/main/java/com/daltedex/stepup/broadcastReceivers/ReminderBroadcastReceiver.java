/*
 * Shows a reminder notification when a broadcast arrives, after logging a NotificationSent_A
 * analytics event. The event records the alarm type taken from the intent extras and the hour at
 * which the broadcast was handled. onReceive logs first and then calls showNotification.
 * showNotification makes sure the channel exists, picks one random index into the heading and text
 * string arrays, and posts a notification whose tap opens MainActivity in a fresh task.
 */
package com.daltedex.stepup.broadcastReceivers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.activities.MainActivity;

import java.util.Date;

public class ReminderBroadcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "ReminderChannel";
    /**
     * Because the id is fixed, each new reminder replaces one that is still shown instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 123;

    private void showNotification(final Context context) {
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mNotifyManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name_other), NotificationManager.IMPORTANCE_HIGH));

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders, and
        // FLAG_IMMUTABLE states the mutability that newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The same index is used for both arrays, so a heading stays paired with its text. Both
        // arrays need an entry at every index this call can return.
        int randomValue = AppUtils.getRandomInteger(0, 9);

        String[] notificationHeadings = context.getResources().getStringArray(R.array.notification_headings);
        String[] notificationTexts = context.getResources().getStringArray(R.array.notification_texts);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(notificationHeadings[randomValue])
            .setContentText(notificationTexts[randomValue])
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true);
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FirebaseAnalyticsHelper appEventsLogger = FirebaseAnalyticsHelper.getAppEventsLogger(context);
        Bundle bundle = new Bundle();
        BaseBundle extras = intent.getExtras();
        // With no extras the source is ReminderNotification_unknown. With extras that lack the
        // key, it is an empty string.
        bundle.putString("Source",
            extras != null ? extras.getString("ALARM_NOTIFICATION_TYPE", "") : "ReminderNotification_unknown");
        bundle.putInt("HourOfDay", AppUtils.getHourOfDate(new Date(System.currentTimeMillis())));
        appEventsLogger.logEvent("NotificationSent_A", bundle);

        showNotification(context);
    }
}
