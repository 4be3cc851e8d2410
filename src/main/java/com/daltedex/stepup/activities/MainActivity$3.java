package com.daltedex.stepup.activities;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

/**
 * The interstitial load callback of ShowOrLoadInterstitialAction. It hands the outcome to the main
 * thread: a loaded ad gets the dismiss/show callbacks and goes to InterstitialLoadedRunnable, a
 * failure to InterstitialAdEventRunnable.
 */
public final class MainActivity$3 implements AdLoadCallback<InterstitialAd> {
    public final long delayMillis;
    public final MainActivity activity;
    public final String origin;
    public final String source;
    public final boolean prefetch;

    public MainActivity$3(long j, MainActivity mainActivity, String str, String str2, boolean z) {
        this.delayMillis = j;
        this.activity = mainActivity;
        this.origin = str;
        this.source = str2;
        this.prefetch = z;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        interstitialAd.setAdEventCallback(new MainActivity$3$1(this, this.source));
        this.activity.runOnUiThread(new InterstitialLoadedRunnable(this, interstitialAd, this.source, this.prefetch, this.delayMillis));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.runOnUiThread(new InterstitialAdEventRunnable(this, 0, loadAdError));
    }
}
