/*
 * Handles a dialog button click by running the stored callback in every mode. Modes 2 and 6 first
 * log a DeepLinkDenied analytics event. The button index passed to onClick is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Mode 0 calls the callback with no null check, so it needs a non-null callback. Every other
     * mode skips a null callback and returns.
     */
    public final int mode;
    public final Function0 callback;

    public ConfirmDialogClickListener(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Function0 callback = this.callback;
        switch (mode) {
            case 0: {
                callback.invoke();
                return;
            }
            // Modes 1, 3, 4 and 5, and any value outside 0 to 6, behave alike: they run the
            // callback only when it is not null.
            case 1: {
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 2: {
                StepUpApplication stepUpApplication = AppModule.application;
                // The event is logged before the callback runs, and whether or not a callback
                // exists. Mode 6 repeats this exactly.
                AppModule.getFirebaseAnalyticsHelper().logEvent("DeepLinkDenied");
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 3: {
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 4: {
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 5: {
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 6: {
                StepUpApplication stepUpApplication = AppModule.application;
                AppModule.getFirebaseAnalyticsHelper().logEvent("DeepLinkDenied");
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            default: {
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
        }
    }
}
