// Stand-in for the User Messaging Platform (no registry serves it): no consent form exists to show,
// and ads may be requested (the ads stand-in never serves one).
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
