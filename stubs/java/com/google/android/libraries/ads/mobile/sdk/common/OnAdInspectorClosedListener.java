// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load fails with NO_FILL and nothing is shown.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
