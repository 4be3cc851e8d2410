// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load fails with NO_FILL and nothing is shown.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/** A full-screen ad. The stand-in never loads one. */
public final class InterstitialAd implements Ad {
    private InterstitialAdEventCallback adEventCallback;

    private InterstitialAd() {
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        adEventCallback = callback;
    }

    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ErrorCode.NO_FILL, "No ad network is available."));
    }

    public void show(Activity activity) {
    }

    @Override
    public void destroy() {
    }
}
