// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load fails with NO_FILL and nothing is shown.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/** The view a banner shows in; loads fail at once with NO_FILL, so it stays empty. */
public class AdView extends FrameLayout {
    private Ad ad;

    public AdView(Context context) {
        super(context);
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ErrorCode.NO_FILL, "No ad network is available."));
    }

    public void destroy() {
        ad = null;
        removeAllViews();
    }
}
