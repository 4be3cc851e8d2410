// Stand-in for the Google Mobile Ads SDK: the result of one ad load.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T extends Ad> {
    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
