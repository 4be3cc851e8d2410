// Stand-in for the Google Mobile Ads SDK: a loaded banner.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;

public final class BannerAd implements Ad {
    private BannerAdRefreshCallback refreshCallback;

    public void setBannerAdRefreshCallback(BannerAdRefreshCallback callback) {
        refreshCallback = callback;
    }

    public BannerAdRefreshCallback getBannerAdRefreshCallback() {
        return refreshCallback;
    }

    @Override
    public void destroy() {
        refreshCallback = null;
    }
}
