package unnamed;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.pref.AppPref;

import kotlin.Pair;

/**
 * Dialog show-listener for the notification pre-permission dialog: logs an
 * analytics event with the source and the days since install, stores the time
 * the dialog was shown and, if requested, a flag that it was shown.
 */

public final class NotificationPrePermissionListener implements DialogInterface.OnShowListener {
    public final String source;
    public final boolean persistFlag;

    public NotificationPrePermissionListener(String source, boolean persistFlag) {
        this.source = source;
        this.persistFlag = persistFlag;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The event is logged before the preferences are written, so it is sent even if a later
        // write throws.
        Pair[] pairs = new Pair[2];
        String source = this.source;
        StepUpApplication application = AppModule.application;
        FirebaseAnalyticsHelper firebaseAnalyticsHelper = AppModule.getFirebaseAnalyticsHelper();
        pairs[0] = new Pair<>("Source", source);
        AppPref appPref = AppPref.INSTANCE;
        // The day count is sent as a string in the bundle.
        String daysSinceInstall = String.valueOf(appPref.getDaysSinceInstall());
        pairs[1] = new Pair<>("DaysSinceInstall", daysSinceInstall);
        firebaseAnalyticsHelper.logAnalyticsEvent("NotificationPrePermission", BundleKt.bundleOf(pairs));
        // Each show overwrites the stored time with the current epoch millis, so only the latest
        // show is kept.
        appPref.setShownNotificationPreRequestDate(Long.valueOf(System.currentTimeMillis()));
        // The shown flag is only ever set to true here, never cleared; a false persistFlag leaves
        // any earlier value as it was.
        if (this.persistFlag) {
            appPref.setShownNotificationPreRequest(true);
        }
    }
}
