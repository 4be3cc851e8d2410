/*
 * Handles the buttons of a login dialog fragment, with the action chosen by which. 0 starts Google
 * sign-in, 1 launches the email login screen, and any other value records a skipped login. The
 * host activity is cast to MainActivity, so the fragment must sit in one. When getActivity returns
 * null, cases 0 and 1 do nothing.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.StepUpActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.FacebookDialogFragment;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final int which;
    public final FacebookDialogFragment fragment;

    public FacebookLoginClickListener(FacebookDialogFragment facebookDialogFragment, int which) {
        this.which = which;
        this.fragment = facebookDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FacebookDialogFragment facebookDialogFragment = this.fragment;
        switch (this.which) {
            case 0:
                LoggingExtensionsKt.logToCrashlytics(LoggingTag.LOGIN, "Trying to login by google");
                MainActivity activity = (MainActivity) facebookDialogFragment.getActivity();
                if (activity != null) {
                    activity.signInWithGoogle();
                }
                break;
            case 1:
                MainActivity activity2 = (MainActivity) facebookDialogFragment.getActivity();
                if (activity2 != null) {
                    // When the launcher field is unset, the tap is ignored and nothing is
                    // launched.
                    ActivityResultLauncher launcher = activity2.stepUpActivityLauncher;
                    if (launcher != null) {
                        launcher.launch(StepUpActivity.Companion.newIntent(activity2, "email_login"), null);
                    }
                }
                break;
            default:
                LoggingExtensionsKt.logInfo(LoggingTag.LOGIN, "Login skipped");
                // Missing arguments, or a missing key, count as false before the flag is handed to
                // onDeeplinkHandled.
                boolean z = false;
                if (facebookDialogFragment.getArguments() != null) {
                    z = facebookDialogFragment.getArguments().getBoolean("deeplinkLoginRequest", false);
                }
                facebookDialogFragment.loginCallback.onDeeplinkHandled(z);
                // The skip is reported to the callback before the event is tracked.
                facebookDialogFragment.trackEvent("LoginSkip_A");
                break;
        }
    }
}
