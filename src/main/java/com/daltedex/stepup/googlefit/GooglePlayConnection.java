/*
 * Wraps Google sign-in and the Google Fit recording and history clients behind one shared instance
 * created by getGooglePlayConnection. connect opens the sign-in screen on the attached activity,
 * and its result is passed to onGooglePlayAuthenticated. On success, onConnected subscribes to
 * step recording and publishes SERVICES_CONNECTED as true or false through the event manager. The
 * read methods query daily totals or day-bucketed history for the last signed-in account and
 * return early when there is none. If the account lookup that follows the connection check comes
 * back null, onFailure logs it and, depending on remote config, signs the user out.
 */
package com.daltedex.stepup.googlefit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepsensor.StepsHandler;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.utlities.UserData;
import com.daltedex.stepup.activities.GoogleFitAuthActivity;
import com.daltedex.stepup.activities.MainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GooglePlayConnection {
    public static final String SERVICES_CONNECTED = "GooglePlayConnection.connection";
    public static final int REQUEST_OAUTH = 1;
    public static final String LOGGED_OUT_EVENT = "loggedOutEvent";
    private static final String SERVICES_AUTHENTICATED = "GooglePlayConnection.authentication";
    private static final String SERVICES_CONNECTED_METHOD = "SERVICES_CONNECTED_METHOD";
    private static final StepUpLogger logger = StepUpLogger.getLogger("GooglePlayConnection");
    /**
     * The single shared instance; it keeps the context passed on the first call, since the field
     * is never reset.
     */
    @SuppressLint("StaticFieldLeak")
    private static GooglePlayConnection GOOGLE_PLAY_CONNECTION;
    /**
     * Built once, requesting email, an ID token for the app's OAuth client id and the Fitness
     * activity-read scope; connect and forceSignOutUser use it.
     */
    private final GoogleSignInClient signInClient;
    private final Context context;
    private final SharedPreferencesWrapper wrapper;
    private final EventManager eventManager;
    private final FirebaseAnalyticsHelper analyticsHelper;
    private final FirebaseCrashlytics crashlytics;
    /**
     * Activity used to show the sign-in screen and error toasts; while it is null, connect does
     * nothing and toasts are skipped.
     */
    private AppCompatActivity attachedActivity;
    // 0 while an activity is attached, 1 after it is detached
    private int background;

    private GooglePlayConnection(Context context) {
        this.context = context;
        this.wrapper = SharedPreferencesWrapper.getInstance();
        this.eventManager = EventManager.getEventManager();
        this.analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(context);
        this.crashlytics = FirebaseCrashlytics.getInstance();

        this.signInClient = GoogleSignIn.getClient(context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(context.getResources().getString(R.string.new_google_oauth_client_id))
                        .requestScopes(Fitness.SCOPE_ACTIVITY_READ)
                        .build());
    }

    // Subscribes to step recording once the Google account is connected.
    public void onConnected() {
        logger.info("google play connection - connected event received");
        // On success, the Fit-authenticated and services-authenticated flags are stored as true
        // before SERVICES_CONNECTED true is published, so listeners find the flags already set; on
        // failure, only false is published.
        subscribeRecording(new Callback() {
            @Override
            public void onFailure(Exception e) {
                eventManager.publishEvent(SERVICES_CONNECTED, false);
            }

            @Override
            public void onSuccess() {
                analyticsHelper.logEvent("GoogleAuthGranted");
                analyticsHelper.logFirstRunEvent("GoogleAccountConnected");
                wrapper.putBoolean(GoogleFitAuthActivity.GOOGLE_FIT_AUTHENTICATED, true);
                wrapper.putBoolean(SERVICES_AUTHENTICATED, true);
                crashlytics.setCustomKey(SERVICES_CONNECTED_METHOD, "onConnected");
                eventManager.publishEvent(SERVICES_CONNECTED, true);
            }
        });
    }

    /**
     * Takes the activity result from the sign-in screen; only REQUEST_OAUTH with RESULT_OK moves
     * on to subscription, and any other result is ignored.
     */
    public void onGooglePlayAuthenticated(int requestCode, int resultCode) {
        if (requestCode == REQUEST_OAUTH && resultCode == Activity.RESULT_OK) {
            onConnected();
        }
    }

    public void attachActivity(AppCompatActivity activity) {
        this.attachedActivity = activity;
        this.background = 0;
    }

    public void detachActivity() {
        this.attachedActivity = null;
        background = 1;
    }

    /**
     * Records the exception, shows a long toast when an activity is attached, then reports the
     * failure to the callback.
     */
    private void onSubscribeFailure(Callback callback, Exception e) {
        crashlytics.recordException(e);
        if (attachedActivity != null) {
            Toast.makeText(attachedActivity, "Failed to subscribe " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        callback.onFailure(e);
    }

    private void onSubscribeSuccess(Callback callback, Void aVoid) {
        callback.onSuccess();
    }

    /**
     * Signs out of Google, logs the reason, logs the app user out and resets the login flag, the
     * last sync time and the history-before-login flag, then publishes LOGGED_OUT_EVENT.
     */
    private void forceSignOutUser(Exception e) {
        //from google API
        signInClient.signOut();
        Bundle bundle = new Bundle();
        bundle.putString("Metadata", e.getMessage());
        analyticsHelper.logEvent("ForcedSignOut", bundle);
        new UserData(context).userLogout(context);
        SharedPreferencesWrapper wrapper = SharedPreferencesWrapper.getInstance();
        wrapper.putBoolean(MainActivity.FACEBOOK_GOOGLE_LOGIN, false);
        wrapper.putString(StepsHandler.LAST_SYNCED_TIME, "");
        wrapper.putBoolean("historyBeforeLogin", false);
        eventManager.publishEvent(GooglePlayConnection.LOGGED_OUT_EVENT, true);
    }

    // subscribe to the fitness step recorder and report the result to the callback
    private void subscribeRecording(Callback callback) {
        // With no signed-in account, it returns without calling the callback, so neither success
        // nor failure is published.
        if (!isConnected())
            return;

        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (googleSignInAccount != null) {
            Fitness.getRecordingClient(context, googleSignInAccount)
                    .subscribe(getAggregateDataSource())
                    .addOnSuccessListener(aVoid -> onSubscribeSuccess(callback, aVoid))
                    .addOnFailureListener(e -> onSubscribeFailure(callback, e));
        } else {
            // A null account here is reported three ways: a toast if an activity is attached,
            // onFailure with source RecordingSubscription, which may force a sign-out, and the
            // callback's onFailure.
            Exception e = new IllegalStateException("GoogleSignInAccount is null");
            if (attachedActivity != null) {
                Toast.makeText(attachedActivity, "Failed to subscribe " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            onFailure(e, "RecordingSubscription");
            callback.onFailure(e);
        }

    }

    /**
     * Describes the derived step-count-delta stream named estimated_steps from the Google Play
     * services package, which both the recording subscription and the history reads use. It also
     * tags Crashlytics with this method as the last one reached.
     */
    private DataSource getAggregateDataSource() {
        crashlytics.setCustomKey(SERVICES_CONNECTED_METHOD, "getAggregateDataSource");
        return new DataSource.Builder()
                .setAppPackageName("com.google.android.gms")
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .build();
    }

    /**
     * Creates the instance on the first call; later calls ignore their context argument.
     */
    public static GooglePlayConnection getGooglePlayConnection(Context context) {
        if (GooglePlayConnection.GOOGLE_PLAY_CONNECTION == null) {
            GooglePlayConnection.GOOGLE_PLAY_CONNECTION = new GooglePlayConnection(context);
        }
        return GooglePlayConnection.GOOGLE_PLAY_CONNECTION;
    }

    /**
     * Logs a ServicesNotConnected_A event with the source, the exception class name and whether
     * the app is in the foreground. Sign-out is forced when remote config returns true for
     * forceSignOutOnSignInFailure or when its string value is empty, so a non-empty value other
     * than true keeps the user signed in.
     */
    private void onFailure(Exception e, String source) {
        String exceptionName = e.getClass().getName();
        String metadata = AppUtils.isAppOnForeground(context) ? "foreground" : "background";
        Bundle bundle = new Bundle();
        bundle.putString("Source", source);
        bundle.putString("Type", exceptionName);
        bundle.putString("Metadata", metadata);
        analyticsHelper.logEvent("ServicesNotConnected_A", bundle);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        boolean forceSignOut = firebaseRemoteConfig.getBoolean("forceSignOutOnSignInFailure");
        if (firebaseRemoteConfig.getString("forceSignOutOnSignInFailure").equals("") || forceSignOut) {
            forceSignOutUser(e);
        }
        crashlytics.recordException(e);
    }

    // Read the current daily step total.
    public void getDailyTotal(OnSuccessListener<DataSet> onSuccessListener) {
        // Success passes today's step-count-delta DataSet to the listener; a null account after
        // the connection check goes to onFailure with source DailyTotal.
        if (!isConnected())
            return;

        crashlytics.setCustomKey(SERVICES_CONNECTED_METHOD, "getDailyTotal");
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            Fitness.getHistoryClient(context, account)
                    .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
                    .addOnSuccessListener(onSuccessListener);
        } else {
            Exception e = new IllegalStateException("GoogleSignInAccount is null");
            onFailure(e, "DailyTotal");
        }
    }

    /**
     * Reads steps between startTime and endTime in milliseconds, aggregated from the
     * estimated-steps source and the step-count-delta aggregate, with one bucket per day. A
     * negative time or no signed-in account returns without calling the listener, and a null
     * account after the check goes to onFailure with source WeeklyTotal.
     */
    public void getPreviousData(long startTime, long endTime, OnSuccessListener<DataReadResponse> onSuccessListener) {
        if (!isConnected() || startTime < 0 || endTime < 0)
            return;

        crashlytics.setCustomKey(SERVICES_CONNECTED_METHOD, "getPreviousData");
        DataSource aggregateDataSource = getAggregateDataSource();

        final DataReadRequest readRequest = new DataReadRequest.Builder()
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .aggregate(aggregateDataSource)
                .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .build();

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            Fitness.getHistoryClient(context, account)
                    .readData(readRequest)
                    .addOnSuccessListener(onSuccessListener);
        } else {
            Exception e = new IllegalStateException("GoogleSignInAccount is null");
            onFailure(e, "WeeklyTotal");
        }
    }

    /**
     * Requests the daysAgo full days that end at the start of today, leaving today out. With
     * daysAgo 3, the range runs from midnight three days back to midnight today; with daysAgo 0,
     * start and end are equal.
     */
    public void getPreviousHistory(int daysAgo, OnSuccessListener<DataReadResponse> onSuccessListener) {
        crashlytics.setCustomKey(SERVICES_CONNECTED_METHOD, "getPreviousHistory");
        Calendar instance = Calendar.getInstance();
        Date startOfDay = StorageUtils.getTimeAtStartOfDay(new Date(System.currentTimeMillis()));
        instance.setTime(startOfDay);
        instance.add(Calendar.DAY_OF_YEAR, -daysAgo);
        long endTime = startOfDay.getTime();
        getPreviousData(instance.getTimeInMillis(), endTime, onSuccessListener);
    }

    /**
     * True whenever Google sign-in reports a last signed-in account; scopes and token validity are
     * not checked here.
     */
    public boolean isConnected() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * Opens the sign-in screen for a result under REQUEST_OAUTH; onConnected runs only once that
     * result reaches onGooglePlayAuthenticated.
     */
    public void connect() {
        if (attachedActivity != null) {
            analyticsHelper.logEvent("GoogleAuthStarted");
            Intent signInIntent = signInClient.getSignInIntent();
            attachedActivity.startActivityForResult(signInIntent, REQUEST_OAUTH);
        }
    }

    /**
     * Result of a recording subscription: exactly one of these runs for each subscribeRecording
     * call that gets past the connection check.
     */
    public interface Callback {
        void onFailure(Exception e);

        void onSuccess();

    }
}
