// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;

/** A banner's size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A banner as wide as asked, with the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER.height);
    }
}
