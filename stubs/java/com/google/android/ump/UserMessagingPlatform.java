// Stand-in for the User Messaging Platform (no registry serves it): no consent form exists to show,
// and ads may be requested (the ads stand-in serves plain placeholders).
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return () -> true;
    }
}
