/*
 * Applies an interstitial's load or display outcome to MainActivity on the main thread; kind picks
 * the outcome, and callback and argument are cast to match. The two failure kinds drop the cached
 * ad and release both request guards, isLoginFlowActive and AdsManager.initialized, so the next
 * ShowOrLoadInterstitialAction can start a fresh load. The shown kind resets the ad-frequency
 * counters, reports the ad to analytics and clears AdsManager.initialized. It leaves the ad and
 * isLoginFlowActive for the dismiss handler.
 */
package com.daltedex.stepup.activities;

import androidx.core.os.BundleKt;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.utlities.AdsManager;

import kotlin.Pair;

import unnamed.ComposeHelpersKt;

public final class InterstitialAdEventRunnable implements Runnable {
    // 0: load failed, 1: failed to show, otherwise: ad shown
    public final int kind;
    /**
     * A MainActivity$3 load callback for kind 0 and a MainActivity$3$1 event callback for the
     * other kinds; a mismatch throws ClassCastException in run.
     */
    public final Object callback;
    /**
     * A LoadAdError for kind 0, a FullScreenContentError for kind 1, and otherwise the source
     * string that ends up in the analytics event.
     */
    public final Object argument;

    public InterstitialAdEventRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.callback = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity$3 mainActivity$3 = (MainActivity$3) this.callback;
                LoadAdError loadAdError = (LoadAdError) this.argument;
                LoggingTag loggingTag = LoggingTag.ADS;
                if (AppModule.isLoggingEnabled()) {
                    ComposeHelpersKt.logWithTag("D:", "Interstitial:onAdFailedToLoad " + loadAdError.getMessage(), loggingTag);
                }
                MainActivity mainActivity = mainActivity$3.activity;
                // With the ad cleared, the next display request starts a new load instead of
                // showing a cached ad.
                mainActivity.interstitialAd = null;
                mainActivity.isLoginFlowActive.set(false);
                AdsManager.initialized = false;
                return;
            }
            case 1: {
                MainActivity$3$1 mainActivity$3$1 = (MainActivity$3$1) this.callback;
                FullScreenContentError fullScreenContentError = (FullScreenContentError) this.argument;
                LoggingTag loggingTag = LoggingTag.ADS;
                if (AppModule.isLoggingEnabled()) {
                    ComposeHelpersKt.logWithTag("D:", "Interstitial : onAdFailedToShowFullScreenContent ".concat(fullScreenContentError.getMessage()), loggingTag);
                }
                MainActivity mainActivity = mainActivity$3$1.loadCallback.activity;
                mainActivity.interstitialAd = null;
                mainActivity.isLoginFlowActive.set(false);
                AdsManager.initialized = false;
                return;
            }
            default: {
                MainActivity$3$1 mainActivity$3$1 = (MainActivity$3$1) this.callback;
                String str = (String) this.argument;
                LoggingTag loggingTag = LoggingTag.ADS;
                if (AppModule.isLoggingEnabled()) {
                    LoggingExtensionsKt.logDebug(loggingTag, "D:Interstitial : onAdShowedFullScreenContent");
                }
                mainActivity$3$1.loadCallback.activity.getApplicationContext();
                // The Metadata value is read before the counters are reset below.
                String launchesSinceAds = String.valueOf(AppPref.INSTANCE.getAppLaunchesSinceAds());
                // Both counters return to zero so the frequency count restarts from this showing.
                // For example, with 3 launches since the last ad, Metadata is "3" and the stored
                // value becomes 0.
                AppModule.getSharedPreferencesWrapper().putInt(0, "AppLaunchesSinceAds");
                AppModule.getSharedPreferencesWrapper().putInt(0, "AppInteractionsSinceAds");
                FirebaseAnalyticsHelper firebaseAnalyticsHelper = AppModule.getFirebaseAnalyticsHelper();
                firebaseAnalyticsHelper.logEvent("InterstitialAdShown", BundleKt.bundleOf(new Pair("Metadata", launchesSinceAds), new Pair("Source", str)));
                // The flag is cleared when the ad appears, so from then on AdsManager.initialized
                // no longer blocks ShowOrLoadInterstitialAction.
                AdsManager.initialized = false;
                return;
            }
        }
    }
}
