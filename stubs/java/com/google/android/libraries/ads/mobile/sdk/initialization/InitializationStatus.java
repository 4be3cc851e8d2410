// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load fails with NO_FILL and nothing is shown.
package com.google.android.libraries.ads.mobile.sdk.initialization;

import java.util.Collections;
import java.util.Map;

/** Which ad network adapters started: none, as there is no ad network. */
public final class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
