// Stand-in for the Google Mobile Ads SDK: told when a shown banner refreshes.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface BannerAdRefreshCallback {
    default void onAdRefreshed() {
    }

    default void onAdFailedToRefresh(LoadAdError loadAdError) {
    }
}
