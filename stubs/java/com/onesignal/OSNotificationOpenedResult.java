// Stand-in for the OneSignal push SDK (no registry serves it): an opened notification, handed to
// OneSignal.OSNotificationOpenedHandler; the app reads none of its members.
package com.onesignal;

public final class OSNotificationOpenedResult {
}
