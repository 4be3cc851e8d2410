// Stand-in for the Google Mobile Ads SDK: a loaded ad.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface Ad {
    void destroy();
}
