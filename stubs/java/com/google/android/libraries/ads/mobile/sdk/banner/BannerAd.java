// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load fails with NO_FILL and nothing is shown.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;

/** A loaded banner. The stand-in never loads one. */
public final class BannerAd implements Ad {
    private BannerAdRefreshCallback refreshCallback;

    private BannerAd() {
    }

    public void setBannerAdRefreshCallback(BannerAdRefreshCallback callback) {
        this.refreshCallback = callback;
    }

    @Override
    public void destroy() {
        refreshCallback = null;
    }
}
