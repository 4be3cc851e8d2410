// Stand-in for the Google Mobile Ads SDK (not served by any registry here): initialization
// completes at once on the calling thread; no ad network is contacted.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {
    private static volatile InitializationConfig config;

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationConfig initializationConfig,
                                  OnAdapterInitializationCompleteListener listener) {
        config = initializationConfig;
        listener.onAdapterInitializationComplete(new InitializationStatus(initializationConfig.getApplicationId()));
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
