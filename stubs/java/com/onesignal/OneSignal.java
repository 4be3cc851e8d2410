// Stand-in for the OneSignal push SDK (no registry serves it): the handler type the app implements
// for opened notifications. Push messages reach the app through Firebase Cloud Messaging.
package com.onesignal;

public final class OneSignal {
    private OneSignal() {
    }

    /** Told when the user opens a notification this SDK showed. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }
}
