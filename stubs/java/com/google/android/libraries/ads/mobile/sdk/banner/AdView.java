// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;

/** The view a banner shows in; a load puts a plain grey placeholder of the asked size in it. */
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
        float density = getResources().getDisplayMetrics().density;
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(placeholder, new LayoutParams(Math.round(request.getAdSize().getWidth() * density),
                Math.round(request.getAdSize().getHeight() * density)));
        BannerAd bannerAd = new BannerAd();
        ad = bannerAd;
        callback.onAdLoaded(bannerAd);
    }

    public void destroy() {
        ad = null;
        removeAllViews();
    }
}
