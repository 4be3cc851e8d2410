/*
 * Groups static calls into platform APIs for SDK extension versions, window insets and process
 * exit history. None of them checks the OS release itself, so callers must gate them.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

import java.util.List;

public abstract class SystemApiCompat {
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getExtensionVersionS() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtensionVersionT() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
    }

    public static Insets getInsetsCompat(WindowInsets insets) {
        // The mask unions four inset types, so the result on each side is the largest inset among
        // status bars, navigation bars, caption bar and display cutout.
        return insets.getInsets(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars() | WindowInsets.Type.captionBar() | WindowInsets.Type.displayCutout());
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager, String packageName) {
        // pid 0 leaves processes unfiltered, and maxNum 1 caps the list at a single record for the
        // package.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }
}
