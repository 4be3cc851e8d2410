// Stand-in for the Google Mobile Ads SDK: the view that holds a banner. No ad network is
// reachable, so every load ends in NO_FILL.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public class AdView extends FrameLayout {
    private BannerAd ad;

    public AdView(Context context) {
        super(context);
    }

    public BannerAd getAd() {
        return ad;
    }

    public void setAd(BannerAd ad) {
        this.ad = ad;
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        post(() -> callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ErrorCode.NO_FILL,
                "No ad to show for " + request.getAdUnitId())));
    }

    public void destroy() {
        if (ad != null) ad.destroy();
        ad = null;
        removeAllViews();
    }
}
