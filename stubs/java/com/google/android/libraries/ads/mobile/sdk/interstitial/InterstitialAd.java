// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

/** A full-screen ad: shown as a plain grey full-screen dialog that the user closes with back. */
public final class InterstitialAd implements Ad {
    private InterstitialAdEventCallback adEventCallback;

    private InterstitialAd() {
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        adEventCallback = callback;
    }

    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        dialog.setOnShowListener(d -> {
            if (adEventCallback != null) adEventCallback.onAdShowedFullScreenContent();
        });
        dialog.setOnDismissListener(d -> {
            if (adEventCallback != null) adEventCallback.onAdDismissedFullScreenContent();
        });
        dialog.show();
    }

    @Override
    public void destroy() {
    }
}
