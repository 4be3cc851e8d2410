/*
 * Stores a newly loaded interstitial on MainActivity on the main thread and releases the in-flight
 * guard so later requests may load again. A prefetched ad is only kept for a later call; otherwise
 * it is shown after delayMillis.
 */
package com.daltedex.stepup.activities;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;

import unnamed.ComposeHelpersKt;

public final class InterstitialLoadedRunnable implements Runnable {
    public final MainActivity$3 loadCallback;
    public final InterstitialAd ad;
    public final String source;
    public final boolean prefetch;
    public final long delayMillis;

    public InterstitialLoadedRunnable(MainActivity$3 mainActivity$3, InterstitialAd interstitialAd, String str, boolean z, long j) {
        this.loadCallback = mainActivity$3;
        this.ad = interstitialAd;
        this.source = str;
        this.prefetch = z;
        this.delayMillis = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.loadCallback.activity;
        mainActivity.interstitialAd = this.ad;
        // ShowOrLoadInterstitialAction claimed this flag with getAndSet(true) before the load; a
        // successful load releases it here.
        mainActivity.isLoginFlowActive.set(false);
        LoggingTag loggingTag = LoggingTag.ADS;
        if (AppModule.isLoggingEnabled()) {
            ComposeHelpersKt.logWithTag("D:", "Interstitial : onAdLoaded : ".concat(this.source), loggingTag);
        }
        // AdsManager.initialized is not touched here: after a display load it stays true until the
        // ad shows or fails.
        if (this.prefetch) {
            return;
        }
        MainActivityKotlinKt.showInterstitialAdAfterDelay(mainActivity, this.delayMillis);
    }
}
