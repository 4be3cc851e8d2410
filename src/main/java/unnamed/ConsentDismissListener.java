/*
 * Runs when the consent form closes. Any form error is written to the ADS log. The activity's
 * consent state then decides whether ads setup goes on through AdsManager.ensureInitialized, with
 * a DeferredAction that carries the activity and the requestAds flag.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.utlities.AdsManager;

/**
 * Callback invoked after the UMP consent form is dismissed.
 * Logs any form error and, if ads can be requested, hands a deferred action to the ads manager.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;
    public final boolean requestAds;

    public ConsentDismissListener(MainActivity mainActivity, boolean requestAds) {
        this.activity = mainActivity;
        this.requestAds = requestAds;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        String str = MainActivity.FACEBOOK_LOGIN_KEY;
        if (formError != null) {
            // For error code 3 with message x the line reads Consent:code3:Message:x. The rest of
            // the method runs whether or not there was an error.
            String message = "Consent:code" + formError.a + ":Message:" + formError.b;
            LoggingExtensionsKt.logInfo(LoggingTag.ADS, message);
        }
        MainActivity activity = this.activity;
        boolean canRequestAds = activity.consentForm.canRequestAds();
        String callbackMessage = "Consent:Callback:canRequestAds:" + canRequestAds;
        StepUpApplication application = AppModule.application;
        // The canRequestAds value is logged only when AppModule.isFeatureEnabled() is true. The
        // ads step below does not depend on this check.
        if (AppModule.isFeatureEnabled()) {
            ComposeHelpersKt.logWithTag("D:", callbackMessage, LoggingTag.ADS);
        }
        if (canRequestAds) {
            AdsManager.ensureInitialized(new DeferredAction(activity, this.requestAds, 5));
        }
    }
}
