/*
 * Static helpers: one sets a pending-intent background start mode on ActivityOptions, the other
 * makes a new health-connect Device.Builder.
 */
package unnamed;

import android.app.ActivityOptions;
import android.health.connect.datatypes.Device;

public abstract class PlatformApiHelper {
    public static ActivityOptions withBackgroundStartMode(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(3);
    }

    public static Device.Builder newDeviceBuilder() {
        return new Device.Builder();
    }
}
