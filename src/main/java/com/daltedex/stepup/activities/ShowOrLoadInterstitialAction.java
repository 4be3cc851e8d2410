/*
 * Decides whether to show a cached interstitial, start a new load or skip, and links the ads SDK
 * callbacks back to MainActivity. invoke walks a fixed chain of checks: a finishing activity or
 * failed prefetch eligibility, no network, a pending display (AdsManager.initialized), a cached ad
 * for a display call, and a load already in flight (isLoginFlowActive). Only when every check
 * passes does it build an AdRequest and call InterstitialAd.load. The callbacks post each outcome
 * to the main thread, where the runnables clear the cached ad and the guards as each outcome
 * needs.
 */
package com.daltedex.stepup.activities;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.AdHelper;
import com.daltedex.stepup.utlities.AdsManager;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.InterstitialSkippedLogMessage;
import unnamed.ComposeHelpersKt;

public final class ShowOrLoadInterstitialAction implements Function0 {
    public final long delayMillis;
    public final MainActivity activity;
    public final String source;
    /**
     * True when the ad is only loaded for later. A prefetch must pass AdHelper.shouldShowAd, never
     * sets AdsManager.initialized to true and never shows the ad.
     */
    public final boolean prefetch;
    public final String origin;

    public ShowOrLoadInterstitialAction(long delayMillis, MainActivity mainActivity, String source, String origin, boolean prefetch) {
        this.activity = mainActivity;
        this.source = source;
        this.prefetch = prefetch;
        this.origin = origin;
        this.delayMillis = delayMillis;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        String str = this.source;
        boolean z = this.prefetch;
        String str2 = this.origin;
        long j = this.delayMillis;
        // Only a prefetch is checked with shouldShowAd here, while a display call goes ahead as
        // requested. A finishing activity skips everything and leaves all state unchanged.
        if (!ContextExtensionsKt.isContextFinishing(mainActivity) && (!z || AdHelper.shouldShowAd(mainActivity, CalledFrom.OTHER, str))) {
            if (!AppUtils.isNetworkConnected(mainActivity)) {
                LoggingTag loggingTag = LoggingTag.ADS;
                if (AppModule.isLoggingEnabled()) {
                    ComposeHelpersKt.logWithTag("D:", "showOrLoadInterstitialAd:" + str + ":skipped: no internet", loggingTag);
                }
                // Clearing the pending-display flag lets a later call retry once the network is
                // back.
                AdsManager.initialized = false;
            } else if (AdsManager.initialized) {
                // A display load is still pending, so this call does nothing and leaves the guards
                // to that load's callbacks.
                LoggingTag loggingTag = LoggingTag.ADS;
                if (AppModule.isLoggingEnabled()) {
                    ComposeHelpersKt.logWithTag("D:", "showOrLoadInterstitialAd:" + str + ":skipped: ads display pending", loggingTag);
                }
            } else if (mainActivity.interstitialAd != null && !z) {
                // A cached ad is reused without a new request. A prefetch skips this branch, so it
                // loads a new ad that replaces the cached one when it arrives.
                MainActivityKotlinKt.showInterstitialAdAfterDelay(mainActivity, j);
            } else if (mainActivity.isLoginFlowActive.getAndSet(true)) {
                // getAndSet(true) claims the in-flight flag; if it was already set, another load
                // is running and this call stops. Every later branch must release the flag, either
                // directly or through the load callbacks.
                LoggingTag loggingTag = LoggingTag.ADS;
                if (AppModule.isLoggingEnabled()) {
                    ComposeHelpersKt.logWithTag("D:", "createAndOptionalShowInterstitialAd(" + str + ") Skipped since ad request is already in progress", loggingTag);
                }
            } else {
                boolean zB = FirebaseRemoteConfig.getInstance().getBoolean("interstitialAdsEnabled");
                // Premium users, or a false interstitialAdsEnabled remote value, skip the load.
                // Both guards are released here because no callback will come to do it.
                if (UserRepository.isUserPremium() || !zB) {
                    LoggingExtensionsKt.logDebug(LoggingTag.ADS, new InterstitialSkippedLogMessage(str, zB, 4));
                    mainActivity.isLoginFlowActive.set(false);
                    AdsManager.initialized = false;
                } else {
                    LoggingTag loggingTag = LoggingTag.ADS;
                    if (AppModule.isLoggingEnabled()) {
                        ComposeHelpersKt.logWithTag("D:", "createAndOptionalShowInterstitialAd ".concat(str), loggingTag);
                    }
                    if (!z) {
                        // Set only for a display request, so further calls stop at the initialized
                        // check until the ad shows or fails to load or show.
                        AdsManager.initialized = true;
                    }
                    String defaultAdUnitId = mainActivity.getResources().getString(R.string.sales_interstitial);
                    // With the testing-ads preference on, the admob_interstitial_id resource
                    // replaces the sales_interstitial unit.
                    String adUnitId = AppPref.INSTANCE.getTestingAds() ? mainActivity.getResources().getString(R.string.admob_interstitial_id) : defaultAdUnitId;
                    AdRequest adRequest = new AdRequest.Builder(Objects.requireNonNull(adUnitId)).build();
                    if (z) {
                        if (AppModule.isLoggingEnabled()) {
                            ComposeHelpersKt.logWithTag("D:",
                                    new StringBuilder("createAndOptionalShowInterstitialAd:").append(str).append(":Prefetch hasOldAd:")
                                    .append(mainActivity.interstitialAd != null).toString(), loggingTag);
                        }
                    }
                    MainActivity$3 loadCallback = new MainActivity$3(j, mainActivity, str2, str, z);
                    // Hand the request to the ads SDK's interstitial loader
                    InterstitialAd.load(adRequest, loadCallback);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/**
 * The interstitial load callback of ShowOrLoadInterstitialAction. It hands the outcome to the main
 * thread: a loaded ad gets the dismiss/show callbacks and goes to InterstitialLoadedRunnable, a
 * failure to InterstitialAdEventRunnable.
 */
final class MainActivity$3 implements AdLoadCallback<InterstitialAd> {
    public final long delayMillis;
    public final MainActivity activity;
    public final String origin;
    public final String source;
    public final boolean prefetch;

    public MainActivity$3(long delayMillis, MainActivity mainActivity, String origin, String source, boolean prefetch) {
        this.delayMillis = delayMillis;
        this.activity = mainActivity;
        this.origin = origin;
        this.source = source;
        this.prefetch = prefetch;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The event callback is attached before the ad is posted to the main thread, so it is in
        // place before MainActivity stores or shows the ad.
        interstitialAd.setAdEventCallback(new MainActivity$3$1(this, this.source));
        // Posting through runOnUiThread makes each outcome update MainActivity's ad field and
        // flags on the UI thread.
        this.activity.runOnUiThread(new InterstitialLoadedRunnable(this, interstitialAd, this.source, this.prefetch, this.delayMillis));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Kind 0 selects the load-failure branch, which drops the ad and releases both guards.
        this.activity.runOnUiThread(new InterstitialAdEventRunnable(this, 0, loadAdError));
    }
}

/**
 * The full-screen events of a loaded interstitial, run on the main thread: shown and failed to
 * show go to InterstitialAdEventRunnable, dismissed to InterstitialDismissedRunnable.
 */
final class MainActivity$3$1 implements InterstitialAdEventCallback {
    public final MainActivity$3 loadCallback;
    public final String source;

    public MainActivity$3$1(MainActivity$3 loadCallback, String source) {
        this.loadCallback = loadCallback;
        this.source = source;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Kind 2 reaches the default branch of InterstitialAdEventRunnable, which expects this
        // callback and the source string.
        this.loadCallback.activity.runOnUiThread(new InterstitialAdEventRunnable(this, 2, this.source));
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loadCallback.activity.runOnUiThread(new InterstitialDismissedRunnable(this));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
        // Kind 1 is the show-failure branch, which drops the ad and releases both guards.
        this.loadCallback.activity.runOnUiThread(new InterstitialAdEventRunnable(this, 1, fullScreenContentError));
    }
}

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
        // Dismissal clears the cached ad and the in-flight flag but not AdsManager.initialized,
        // which the shown event already cleared.
        mainActivity2.interstitialAd = null;
        mainActivity2.isLoginFlowActive.set(false);
        mainActivity2.analyticsHelper.logEvent("InterstitialAdDismissed");
    }
}
