package com.daltedex.stepup.activities;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.userregistration.IUserRegisteredCallback;

/** Told by MainActivityInitRunnable's user registration whether the server took the launch report. */
public final class MainActivity$5 implements IUserRegisteredCallback {
    public final MainActivity activity;

    public MainActivity$5(MainActivity mainActivity) {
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
