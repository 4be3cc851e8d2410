// Stand-in for the Google Mobile Ads SDK: what initialization reports to its listener.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
    private final String applicationId;

    public InitializationStatus(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
