/*
 * Collects static wrappers around platform window, insets and process APIs, so each call can be
 * reached from one place. Each method passes its arguments straight through, sometimes with fixed
 * extra values. The WindowInsetsController and insets-animation calls need Android R or later, and
 * so do SdkExtensions and historical process exit reasons.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class WindowInsetsHelper {
    public static void disableLightStatusBars(WindowInsetsController windowInsetsController) {
        // The mask limits the change to the light-status-bar bit, and an appearance of 0 clears
        // only that bit, so other appearance flags are left as they are.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void enableLightStatusBars(WindowInsetsController windowInsetsController) {
        // Passing the flag as both appearance and mask turns on only the light-status-bar bit.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void disableLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void enableLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void showTransientBarsBySwipe(WindowInsetsController windowInsetsController) {
        // Hidden system bars then reappear temporarily when the user swipes, without changing the
        // controller's visibility state.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static int getSdkExtensionVersion() {
        // Returns the SDK extension level for API level 34, not the device's API level.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
    }

    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.displayCutout());
    }

    public static void controlInsetsAnimation(final WindowInsetsController windowInsetsController,
                                              int types,
                                              CancellationSignal cancellationSignal,
                                              WindowInsetsAnimationControlListener listener) {
        // A duration of -1 tells the platform that the animation has no predetermined length, and
        // the null interpolator leaves timing to the listener that controls it.
        windowInsetsController.controlWindowInsetsAnimation(types,-1L,null,cancellationSignal,listener);
    }

    public static void applyInsetsAndAlpha(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // Alpha 1 keeps the animated bars fully opaque, and the fraction argument is fixed at 0.
        windowInsetsAnimationController.setInsetsAndAlpha(insets,1f,0);
    }

    public static WindowInsetsAnimationControlListener asInsetsAnimationControlListener(Object object){
        // The cast is unchecked, so an object that is not a WindowInsetsAnimationControlListener
        // throws ClassCastException here.
        return ((WindowInsetsAnimationControlListener) object);
    }

    public static List getProcessExitReasons(ActivityManager activityManager, String packageName, int maxCount) {
        // A pid of 0 returns exit records for every process of the package, and a maxCount of 0
        // places no limit on the number returned.
        return activityManager.getHistoricalProcessExitReasons(packageName,0,maxCount);
    }
}
