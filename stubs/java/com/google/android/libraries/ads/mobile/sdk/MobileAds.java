// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Completes at once: there are no adapters to start. */
    public static void initialize(Context context, InitializationConfig config, OnAdapterInitializationCompleteListener listener) {
        listener.onAdapterInitializationComplete(new InitializationStatus());
    }
}
