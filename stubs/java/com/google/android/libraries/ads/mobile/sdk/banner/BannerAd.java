// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;

/** A loaded banner: the placeholder its AdView shows. */
public final class BannerAd implements Ad {
    private BannerAdRefreshCallback refreshCallback;

    BannerAd() {
    }

    public void setBannerAdRefreshCallback(BannerAdRefreshCallback callback) {
        this.refreshCallback = callback;
    }

    @Override
    public void destroy() {
        refreshCallback = null;
    }
}
