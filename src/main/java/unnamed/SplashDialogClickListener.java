/*
 * Dialog button handler for the splash screen, with the id picking the action: one opens the app's
 * store listing, and the other dismisses the dialog and resumes startup.
 */
package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.activities.SplashActivity;
import com.daltedex.stepup.utlities.AppUtils;

import java.util.Arrays;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity splashActivity, int id) {
        this.id = id;
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int id = this.id;
        SplashActivity activity = this.activity;
        switch (id) {
            case 0:
                // The URI is built from this app's package name and opened through
                // AppUtils.openWebBrowser; this branch does not dismiss the dialog.
                AppUtils.openWebBrowser(activity, String.format("market://details?id=%1s", Arrays.copyOf(new Object[]{activity.getPackageName()}, 1)));
                return;
            default:
                dialog.dismiss();
                // Startup continues only after the dismiss, with null passed as the argument.
                activity.continueStartup(null);
                return;
        }
    }
}
