// Stand-in for the User Messaging Platform (no registry serves it): no consent form exists to show,
// and ads may be requested (the ads stand-in never serves one).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
