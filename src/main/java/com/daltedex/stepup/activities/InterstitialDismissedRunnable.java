package com.daltedex.stepup.activities;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;

/** Runs on the main thread once the shown interstitial is dismissed. */
final class InterstitialDismissedRunnable implements Runnable {

    public final MainActivity$3$1 callback;

    InterstitialDismissedRunnable(MainActivity$3$1 callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity2 = this.callback.loadCallback.activity;
        LoggingTag loggingTag = LoggingTag.ADS;
        if (AppModule.isFeatureEnabled()) {
            LoggingExtensionsKt.logDebug(loggingTag, "D:Interstitial : onAdDismissedFullScreenContent");
        }
        // Dropping the dismissed ad and clearing isLoginFlowActive lets the next
        // ShowOrLoadInterstitialAction start a fresh load instead of skipping it as
        // already in progress.
        mainActivity2.interstitialAd = null;
        mainActivity2.isLoginFlowActive.set(false);
        mainActivity2.analyticsHelper.logEvent("InterstitialAdDismissed");
    }
}
