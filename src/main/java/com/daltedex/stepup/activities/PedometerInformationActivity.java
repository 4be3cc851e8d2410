/*
 * Runs a first-run screen that asks for Google Fit access, then sends the user to goal setup or to
 * the main screen. onCreate registers for the SERVICES_CONNECTED event and attaches itself to the
 * shared GooglePlayConnection. The Got it button shows an animated GIF and starts connecting two
 * seconds later. Authorization results arrive in onActivityResult, and a successful connection
 * triggers a seven-day history read whose average is handed to FirstRunGoalActivity on first run.
 * A stored flag sends returning users straight to MainActivity, and onDestroy undoes the
 * registration.
 */
package com.daltedex.stepup.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.daltedex.stepup.analytics.FacebookAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepeventmanager.IEventHandler;
import com.daltedex.stepup.stepmodel.StepsHistory;
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.googlefit.GooglePlayConnection;

import java.util.ArrayList;
import java.util.List;

public class PedometerInformationActivity extends AppCompatActivity implements IEventHandler {

    /**
     * Preference key built from the class name, giving
     * PedometerInformationActivity.information.shown; it is set true once Google Fit authorization
     * returns RESULT_OK.
     */
    private static String INFORMATION_SHOWN = PedometerInformationActivity.class.getSimpleName() + ".information.shown";
    private SharedPreferencesWrapper wrapper;
    private Button button;
    private WebView webView;
    /**
     * Snapshot of the flag taken in onCreate and never re-read, so after authorization in this
     * same instance it stays false and the connection callback opens goal setup.
     */
    private boolean informationShown;

    private EventManager eventManager;
    private GooglePlayConnection googlePlayConnection;
    private FacebookAnalyticsHelper analyticsHelper;
    private ViewGroup googleFitLayout;
    private ViewGroup gifLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the event managers and initialising ourselves

        eventManager = EventManager.getEventManager();
        eventManager.registerEvent(GooglePlayConnection.SERVICES_CONNECTED, this);
        googlePlayConnection = GooglePlayConnection.getGooglePlayConnection(getApplicationContext());
        googlePlayConnection.attachActivity(this);

        wrapper = SharedPreferencesWrapper.getInstance(this);
        analyticsHelper = FacebookAnalyticsHelper.getAppEventsLogger(this);
        informationShown = wrapper.getBoolean(INFORMATION_SHOWN);
        // Returning users are forwarded to MainActivity, which also finishes this activity.
        if (informationShown)  {
            startMainActivity();
        }
        setContentView(R.layout.pedometer_information);
        button = ((Button) findViewById(R.id.got_it_button));
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!AppUtils.isNetworkConnected(PedometerInformationActivity.this)) {
                    AppUtils.showNoNetworkDialog(PedometerInformationActivity.this);
                } else {
                    toggleVisibility(true);
                }
                // Logged on every tap, whether or not the network check passed.
                analyticsHelper.logFREevent("FREButton2");
            }
        });
        webView = (WebView) findViewById(R.id.gif_web_view);
        // A transparent background and overview mode let the GIF zoom out to the view width over
        // the layout behind it.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // the gif is in the assets folder
        webView.loadUrl("file:///android_asset/GoogleAccount.gif");
        googleFitLayout = (ViewGroup) findViewById(R.id.google_fit_layout);
        gifLayout = (ViewGroup) findViewById(R.id.gif_layout);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Google Fit authorization request
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Hands the successful result to the connection before storing the flag that skips
                // this screen next time.
                googlePlayConnection.onGooglePlayAuthenticated(requestCode, resultCode);
                wrapper.putBoolean(INFORMATION_SHOWN, true);
            } else {
                // On refusal or cancel the GIF is hidden and the Google Fit prompt is shown again,
                // so the user can retry.
                toggleVisibility(false);
                // LOGGED_GOOGLE_FIT_EVENT lets the GoogleFitEnabled outcome be logged at most
                // once, whether it is a refusal here or a success in handleEvent.
                if (!wrapper.getBoolean(Constants.LOGGED_GOOGLE_FIT_EVENT, false)) {
                    analyticsHelper.logFREEvent(false);
                    wrapper.putBoolean(Constants.LOGGED_GOOGLE_FIT_EVENT, true);
                }
            }
        }
    }

    // GOOGLE PLAY CONNECTION EVENT
    public void handleEvent(String eventName, Object eventArgs) {
        if (eventName.equals(GooglePlayConnection.SERVICES_CONNECTED)) {
            // The argument must be a non-null Boolean; anything else throws on this cast or on
            // unboxing.
            boolean eventConnected = (Boolean) eventArgs;
            if (eventConnected) {
                googlePlayConnection.getPreviousHistory(7, new OnSuccessListener<DataReadResponse>() {
                    public void onSuccess(DataReadResponse dataReadResult) {
                        List<DailyStepInformation> stepInformation = AppUtils.getStepInformation(dataReadResult);
                        StepsHistory stepsHistory = new StepsHistory();
                        // A null result becomes an empty history, so the average is computed over
                        // an empty list rather than null.
                        stepsHistory.history = (stepInformation == null) ? new ArrayList<DailyStepInformation>() : stepInformation;
                        double stepsForDate = StorageUtils.getAverageStepsForDate(stepsHistory);
                        if (!informationShown) {
                            if (!wrapper.getBoolean(Constants.LOGGED_GOOGLE_FIT_EVENT, false)) {
                                analyticsHelper.logFREEvent(true);
                                wrapper.putBoolean(Constants.LOGGED_GOOGLE_FIT_EVENT, true);
                            }
                            // On first run, goes to goal setup carrying the average as the
                            // AVG_STEPS double extra.
                            startGoalActivity(stepsForDate);
                        } else {
                            startMainActivity();
                        }
                    }
                });

            }
        }
    }

    private void startGoalActivity(double d) {
        Intent intent = new Intent(this, FirstRunGoalActivity.class);
        // CLEAR_TOP removes any activities above an existing instance of the target, and the
        // finish below drops this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("AVG_STEPS", d);
        startActivity(intent);
        this.finish();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        this.finish();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration and attachment made in onCreate.
        eventManager.unRegisterEvent(GooglePlayConnection.SERVICES_CONNECTED, this);
        googlePlayConnection.detachActivity();
    }

    public void finish() {
        // No animation for this activity
        super.finish();
        // Zero enter and exit animations remove the transition that finishing would otherwise
        // play.
        overridePendingTransition(0, 0);
    }

    private void toggleVisibility(boolean visibility) {
        if (visibility) {
            gifLayout.setVisibility(View.VISIBLE);
            // The Handler binds to the calling thread's looper, here the main thread, so connect
            // runs there 2000 ms later while the GIF plays.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    googlePlayConnection.connect();
                }
            }, 2000);
            googleFitLayout.setVisibility(View.GONE);
        } else {
            gifLayout.setVisibility(View.GONE);
            googleFitLayout.setVisibility(View.VISIBLE);
        }
    }

}
