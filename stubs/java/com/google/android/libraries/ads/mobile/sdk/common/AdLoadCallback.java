// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T extends Ad> {
    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
