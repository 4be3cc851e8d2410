package com.daltedex.stepup.activities;

import android.app.Application;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.daltedex.stepup.userregistration.IUserRegisteredCallback;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;

/**
 * The main screen's setup chosen by kind. target is a MainActivity for kind 0; the interstitial's
 * dismissal is InterstitialDismissedRunnable.
 */
public final class MainActivityInitRunnable implements Runnable {

    public final Object target;

    // 0: main activity setup
    public final int kind;

    public MainActivityInitRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.userRegistration.register(new UserRegistrationCallback(mainActivity));
                Application application = mainActivity.getApplication();
                // Reports the app activation to the Facebook app-events logger after registration
                // is set up.
                AppEventsLoggerImpl.Companion.activateApp(application, null);
                return;
            }
        }
    }
}

/** Told by MainActivityInitRunnable's user registration whether the server took the launch report. */
final class UserRegistrationCallback implements IUserRegisteredCallback {
    public final MainActivity activity;

    public UserRegistrationCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.getStartupTracker().complete("userRegistration");
    }

    @Override
    public void onFailure() {
        LoggingExtensionsKt.logInfo(LoggingTag.APP, "Main:user registration failed");
    }
}
