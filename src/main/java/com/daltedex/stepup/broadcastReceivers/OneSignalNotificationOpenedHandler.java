/*
 * Turns a tap on a OneSignal push notification into a launch of MainActivity, with extras that
 * mark the launch as a notification click and carry the category held in NOTIFICATION_CATEGORY.
 * The handler keeps the context given at construction and does not read the opened result.
 */
package com.daltedex.stepup.broadcastReceivers;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.daltedex.stepup.activities.MainActivity;

public class OneSignalNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {
    private final Context applicationContext;

    public static String NOTIFICATION_CATEGORY = "push";

    public OneSignalNotificationOpenedHandler(Context context) {
        applicationContext = context;
    }

    /**
     * Called when a OneSignal notification is opened; launches MainActivity marked as a notification click.
     *
     * @param result The opened notification
     */
    @Override
    public void notificationOpened(final OSNotificationOpenedResult result) {
        Intent intent = new Intent(applicationContext, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TOP
        // reuses a running MainActivity by finishing any activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MainActivity.EXTRA_NOTIFICATION_CLICK, true);
        intent.putExtra(MainActivity.EXTRA_NOTIFICATION_CATEGORY, NOTIFICATION_CATEGORY);
        applicationContext.startActivity(intent);
    }
}
