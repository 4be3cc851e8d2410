package com.daltedex.stepup.activities;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

/**
 * The full-screen events of a loaded interstitial, run on the main thread: shown and failed to
 * show go to InterstitialAdEventRunnable, dismissed to MainActivityInitRunnable.
 */
public final class MainActivity$3$1 implements InterstitialAdEventCallback {
    public final MainActivity$3 loadCallback;
    public final String source;

    public MainActivity$3$1(MainActivity$3 mainActivity$3, String str) {
        this.loadCallback = mainActivity$3;
        this.source = str;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.loadCallback.activity.runOnUiThread(new InterstitialAdEventRunnable(this, 2, this.source));
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loadCallback.activity.runOnUiThread(new MainActivityInitRunnable(this, 1));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
        this.loadCallback.activity.runOnUiThread(new InterstitialAdEventRunnable(this, 1, fullScreenContentError));
    }
}
