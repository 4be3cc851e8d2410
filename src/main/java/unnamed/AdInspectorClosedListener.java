/*
 * Receives the Google Mobile Ads SDK callback fired when the ad inspector closes and passes its
 * error to a, whose body is empty, so nothing further happens.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError;
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener;

public final class AdInspectorClosedListener implements OnAdInspectorClosedListener {
    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        a(adInspectorError);
    }

    public final void a(AdInspectorError adInspectorError) {
    }
}
