/*
 * Long-running service that keeps step counts synced in the background and keeps the alarm that
 * restarts it scheduled. On creation it makes a StepsHandler, subscribes to BACKGROUND_UPDATE
 * events through the shared EventManager, and starts a 30-minute repeating sync on a Handler. Each
 * start command promotes it to the foreground on Android O and later, then cancels and reschedules
 * a roughly two-hourly alarm that fires AlarmReceiver. AlarmReceiver in turn starts this service
 * again. onDestroy undoes the Handler loop, the event subscription and the StepsHandler
 * registration.
 */
package com.daltedex.stepup.backgroundService;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.daltedex.stepup.ActivityRecycleLifeHandler;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepeventmanager.IEventHandler;
import com.daltedex.stepup.stepsensor.StepHandlerType;
import com.daltedex.stepup.stepsensor.StepsHandler;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.googlefit.GooglePlayConnection;
import com.daltedex.stepup.userregistration.IUserRegisteredCallback;
import com.daltedex.stepup.userregistration.UserRegistration;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;

import java.util.Date;
import java.util.logging.Logger;

public class StepService extends Service implements IEventHandler {
    private EventManager listenerHub;
    private static final StepUpLogger logger = StepUpLogger.getLogger(StepService.class.getSimpleName());
    private Runnable dailyTotalRunnable;
    private Handler handler;
    /**
     * Created in onCreate and set to null in onDestroy, so it is only usable while the service is
     * alive.
     */
    public StepsHandler syncTask;

    @Override
    public void onCreate(){
        // The application context is used so the handler does not hold on to the service instance.
        syncTask = new StepsHandler(getApplicationContext(), StepHandlerType.BACKGROUND_UPDATE, GooglePlayConnection.getGooglePlayConnection(getApplicationContext()));
        logger.info("service created");
        listenerHub = EventManager.getEventManager();
        listenerHub.registerEvent(StepHandlerType.BACKGROUND_UPDATE.toString(), this);
        // Visibility is read once here and captured by the runnable, so every 30-minute run uses
        // the state at creation for the service's whole life.
        final boolean appActive = ActivityRecycleLifeHandler.isAppVisible();
        startPeriodicSync(appActive);
    }

    private void startPeriodicSync(final boolean appActive){
        // Created in onCreate, this Handler runs on the main thread's looper, so each sync is
        // started from the main thread.
        handler = new Handler();
        dailyTotalRunnable = new Runnable() {
            @Override
            public void run() {
                logger.info("StepService getting daily total");
                UserRegistration isRegistered = new UserRegistration(getApplicationContext());
                final boolean registered = isRegistered.isUserRegistered();

                if (registered && !appActive){
                    // sync steps
                    syncTask.getDailyTotalWithLeaderboardSync(true);
                } else if (!registered){
                    isRegistered.register(new IUserRegisteredCallback() {
                        @Override
                        public void onSuccess() {
                            if (!appActive) {
                                syncTask.getDailyTotalWithLeaderboardSync(true);
                            }
                        }

                        @Override
                        public void onFailure() {
                            logger.warning("User not registered on server");
                        }
                    });
                }
                // Reposting itself after each run makes the sync repeat every 1,800,000 ms (30 ×
                // 60 × 1000) until onDestroy removes the callback.
                handler.postDelayed(this, 30 * 60 * 1000);
            }
        };
        // The first run comes 30 minutes after creation, not right away.
        handler.postDelayed(dailyTotalRunnable, 30 * 60 * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.info("service started");
        final String CHANNEL_DEFAULT = "default";
        // On Android O and later a service started with startForegroundService must call
        // startForeground soon after, or the system stops the app, so this runs on every start
        // command.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is created on first use and reused afterwards.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager.getNotificationChannel(CHANNEL_DEFAULT) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_DEFAULT,
                        getString(R.string.notification_channel_name_other), NotificationManager.IMPORTANCE_LOW));
            }
            Notification notification = new Notification.Builder(this, CHANNEL_DEFAULT)
                    .setContentTitle("Syncing Steps")
                    .setContentText("Syncing steps with StepUp server.")
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .build();
            // Id 1 is shared by every start, so repeated starts update one ongoing notification
            // instead of adding more.
            startForeground(1, notification);
        }
        handleIntent(intent);
        // START_STICKY asks the system to recreate the service after it is killed, and a restart
        // can deliver a null intent.
        return START_STICKY;
    }

    //Handle incoming intents.
    private void handleIntent(Intent intent) {
        // The null check covers sticky restarts; the extra is only logged and does not change what
        // follows.
        String intentAction = intent == null ? null : intent.getStringExtra("serviceStartKey");
        logger.info("handling intent for " + intentAction);
        // Cancelling before scheduling ensures each start leaves exactly one repeating alarm,
        // timed from this start.
        cancelAlarm();
        scheduleAlarm();
    }

    @Override
    public void onDestroy() {
        logger.info("Steps service destroyed");
        FirebaseAnalyticsHelper analytics = FirebaseAnalyticsHelper.getAppEventsLogger(getApplicationContext());
        analytics.logEvent("ServiceDestroyed");
        // Removing the runnable stops the self-reposting loop; without it the loop would keep
        // running against a null syncTask.
        handler.removeCallbacks(dailyTotalRunnable);
        listenerHub.unRegisterEvent(StepHandlerType.BACKGROUND_UPDATE.toString(), this);
        syncTask.unRegisterEvents();
        syncTask = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void handleEvent(String eventName, Object args) {
        // Only the background-update event is acted on, and it is just logged with the current
        // time.
        if (eventName.equals(StepHandlerType.BACKGROUND_UPDATE.toString())) {
            Logger l = Logger.getLogger(StepService.class.getSimpleName());
            l.info("steps uploaded from background at: " + new Date(System.currentTimeMillis()));
        }
    }

    private void scheduleAlarm() {
        PendingIntent alarmIntent;
        try {
            long nextUpdateTimeMillis = System.currentTimeMillis();
            logger.info("Setting repeating alarm at:" + new Date(nextUpdateTimeMillis));
            AlarmManager m = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The first alarm fires 7,200,000 ms (120 × 60 × 1000) after now and then about every
            // two hours. The inexact repeat lets the system batch it with other alarms.
            nextUpdateTimeMillis += 120* 60 * 1000;
            if (m != null) {
                alarmIntent = createAlarmIntent();
                m.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextUpdateTimeMillis, AlarmManager.INTERVAL_HOUR * 2, alarmIntent);
            }
        }catch (SecurityException e) {
            Bundle securityException = new Bundle();
            securityException.putString("Error", e.getMessage());
            securityException.putString("StackTrace", Log.getStackTraceString(e));
            FirebaseAnalyticsHelper.getAppEventsLogger(getApplicationContext()).logEvent("Exception_A", securityException);
        }
    }

    private void cancelAlarm() {
        logger.info("cancelling repeating alarm at:" + new Date(System.currentTimeMillis()));
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            PendingIntent alarmIntent = getExistingAlarmIntent();
            alarmManager.cancel(alarmIntent);
        }
    }

    /**
     * Creates the pending intent that triggers {@link AlarmReceiver}
     *
     * @return {@link PendingIntent}
     */
    private PendingIntent createAlarmIntent() {
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 1 and a bare intent to AlarmReceiver must match getExistingAlarmIntent so
        // cancelAlarm targets this same alarm. FLAG_IMMUTABLE meets the mutability flag
        // requirement of recent Android versions.
        return PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent getExistingAlarmIntent() {
        Intent cancelAlarmIntent = new Intent(this, AlarmReceiver.class);
        return PendingIntent.getBroadcast(this, 1, cancelAlarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
