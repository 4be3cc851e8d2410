/*
 * First-run screen for linking Google Fit: it shows an animated guide, and after "got it" (with a
 * network connection) it connects to Google Play. When EventManager reports SERVICES_CONNECTED, it
 * reads step history, averages it and opens FirstRunGoalActivity with that average. The
 * registration and attachment made in onCreate are undone in onDestroy, so the two methods must
 * stay paired. A declined sign-in (request code 1) brings up a dialog that offers to reconnect.
 */
package com.daltedex.stepup.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepeventmanager.IEventHandler;
import com.daltedex.stepup.stepmodel.StepsHistory;
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.databinding.PedometerInformationBinding;
import com.daltedex.stepup.googlefit.GooglePlayConnection;

import java.util.ArrayList;
import java.util.List;

public class GoogleFitAuthActivity extends AppCompatActivity implements IEventHandler {

    /**
     * Preference key whose stored boolean is read in onCreate to decide whether to skip straight
     * to the goal screen; it is public, static and not final.
     */
    public static String GOOGLE_FIT_AUTHENTICATED = "PedometerInformationActivity.information.shown";

    private EventManager eventManager;
    private GooglePlayConnection googlePlayConnection;
    private SharedPreferencesWrapper wrapper;
    ViewGroup googleFitLayout;
    ViewGroup gifLayout;
    WebView webView;
    private FirebaseAnalyticsHelper analyticsHelper;

    private void getAverageStepsAndStartGoalActivity() {
        // The count 7 is passed to the connection as given. The callback turns the response into
        // daily entries and averages them.
        googlePlayConnection.getPreviousHistory(7, (DataReadResponse dataReadResponse) -> {

            List<DailyStepInformation> dailyInfoList = AppUtils.getStepInformation(dataReadResponse);

            StepsHistory history = new StepsHistory();
            // AppUtils may return null, which becomes an empty list so StorageUtils always
            // receives a non-null history.
            if (dailyInfoList == null)
                dailyInfoList = new ArrayList<>();

            history.history = dailyInfoList;
            double averageSteps = StorageUtils.getAverageStepsForDate(history);
            analyticsHelper.logGoogleFitEnabledFREEvent(true);
            startGoalActivity(averageSteps);
        });
    }

    private void startGoalActivity(double average) {
        // The average travels under the extra key "AVG_STEPS". Finishing afterwards keeps this
        // screen off the back stack.
        startActivity(new Intent(this, FirstRunGoalActivity.class).putExtra("AVG_STEPS", average));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition. This applies to every
        // finish, including the one in startGoalActivity.
        overridePendingTransition(0,0);
    }

    @Override
    public void handleEvent(String eventName, Object object) {
        // Both branches make the same call, so any SERVICES_CONNECTED event starts the history
        // read whatever its payload.
        if ( eventName.equals(GooglePlayConnection.SERVICES_CONNECTED)
                && (boolean) object == true) {
            getAverageStepsAndStartGoalActivity();
        } else if (eventName.equals(GooglePlayConnection.SERVICES_CONNECTED ))
            getAverageStepsAndStartGoalActivity();
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only request code 1 is handled. RESULT_OK hands control back to the connection, and any
        // other result shows the retry dialog.
        if (request == 1) {
            if ( result == RESULT_OK) {
                googlePlayConnection.onGooglePlayAuthenticated(request, result);
            } else {
                // Google Fit failed authentication response
                analyticsHelper.logEvent("GoogleAuthDeclined");
                // Cancelling this dialog, including with the back key since it is cancelable,
                // opens showGoogleAuthAlertPopup. The dialog therefore keeps returning until the
                // user taps the positive button, which calls connect again.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.google_access_title)
                        .setMessage(R.string.google_access_message)
                        .setCancelable(true)
                        .setPositiveButton(R.string.google_access_yes,
                                (dialog, id) -> googlePlayConnection.connect())
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                showGoogleAuthAlertPopup();
                            }
                        });
                builder.show();
                analyticsHelper.logGoogleFitEnabledFREEvent(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventManager = EventManager.getEventManager();
        // Registering before the connection is created and attached means a connection event
        // raised during setup reaches handleEvent.
        eventManager.registerEvent(GooglePlayConnection.SERVICES_CONNECTED, this);
        googlePlayConnection = GooglePlayConnection.getGooglePlayConnection(getApplicationContext());
        googlePlayConnection.attachActivity(this);
        wrapper = SharedPreferencesWrapper.getInstance();
        analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(this);

        boolean hasLaunched = wrapper.getBoolean(GOOGLE_FIT_AUTHENTICATED);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // With a saved flag and an existing account, the goal screen opens with average 0. The
        // rest of onCreate still runs, inflating the layout of the finishing activity.
        if ( account != null && hasLaunched ) startGoalActivity(0);
        // Logs the case where the flag says sign-in happened but no account is found.
        if ( hasLaunched && account == null ) {
            analyticsHelper.logEvent("GoogleAccountNULLAfterSignIn");
        }

        PedometerInformationBinding binding = PedometerInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        googleFitLayout = binding.googleFitLayout;
        gifLayout = binding.gifLayout;
        webView = binding.gifWebView;
        View gotItButton = binding.gotItButton;

        gotItButton.setOnClickListener(view -> onGotIt());
        // Colour value 0 is fully transparent, so the layout shows behind the GIF.
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        // Overview mode together with a wide viewport scales the GIF to fit the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.loadUrl("file:///android_asset/GoogleAccount.gif");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventManager.unRegisterEvent(GooglePlayConnection.SERVICES_CONNECTED, this);
        googlePlayConnection.detachActivity();
    }

    public void onGotIt() {
        // Without a network connection, only a dialog is shown and the layouts stay unchanged.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            toggleVisibility();
        }
    }

    private void toggleVisibility() {
        gifLayout.setVisibility(View.VISIBLE);
        // The layouts swap at once, while connect waits 600 ms on the handler of the current
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> googlePlayConnection.connect(), 600);
        googleFitLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the same dialog as onActivityResult, and its cancel listener calls this method again.
     */
    public void showGoogleAuthAlertPopup() {
        analyticsHelper.logEvent("GoogleAuthDeclined");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.google_access_title)
                .setMessage(R.string.google_access_message)
                .setCancelable(true)
                .setPositiveButton(R.string.google_access_yes,
                        (dialog, id) -> googlePlayConnection.connect())
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        showGoogleAuthAlertPopup();
                    }
                });
        builder.show();
        analyticsHelper.logGoogleFitEnabledFREEvent(false);
    }
}
