/*
 * Reacts to androidx.lifecycle Observer updates for the main activity, with eventType deciding how
 * the delivered value is read. The value can be an invite source, a step count, a disconnected
 * device name, an error text, a login-dialog flag or a recording-warning flag. Each branch casts
 * the value to its own type, so an instance should only be registered for updates of that type.
 * Most branches end in UI on the activity: a bottom sheet, an overlay message, alert dialogs, a
 * Snackbar or a view visibility change. Several of them read or clear shared preferences through
 * AppModule.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.InviteUserBottomSheet;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.MainActivityViewModel;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.repositories.UserSelectedTrackerPreference;
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.ActivityExtensionsKt;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

import kotlin.text.StringsKt;

public final class MainActivityObserver implements Observer {
    public final int eventType;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int eventType) {
        this.eventType = eventType;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Visibility for the last branch: stays View.VISIBLE when the warning shows and
        // becomes View.GONE otherwise.
        int warningVisibility = View.VISIBLE;
        MainActivity activity = this.activity;
        switch (this.eventType) {
            case 0:
                String source = (String) obj;
                MainActivityViewModel mainActivityViewModel = activity.getViewModel();
                MainActivityTask errorAction = new MainActivityTask(activity, 6);
                // The getClass calls on the view model and the source throw NullPointerException
                // on null before any work starts.
                mainActivityViewModel.getClass();
                source.getClass();
                UserRepository.shared.getClass();
                // Logged-out users get the login prompt, with MainActivityTask variant 6 wrapped
                // in a DismissAction as its callback. Logged-in users get the invite sheet, whose
                // action carries the source and the view model.
                if (!UserRepository.isLoggedIn()) {
                    AppUtils.promptLogin(activity, new DismissAction(errorAction, 1));
                } else {
                    InviteUserBottomSheet inviteUserBottomSheet = new InviteUserBottomSheet();
                    inviteUserBottomSheet.viewModel = new InviteOptionSelectedAction(source, activity, mainActivityViewModel);
                    inviteUserBottomSheet.show(activity.getSupportFragmentManager(), "InviteUserBottomSheet");
                }
                return;
            case 1:
                int stepsCount = (Integer) obj;
                UserRepository.shared.getClass();
                // The goal falls back to 0 when no goalValue has been saved, and both numbers are
                // passed into the formatted resource text as strings.
                String stepsGoal = String.valueOf(AppModule.getSharedPreferencesWrapper().getInt("goalValue", 0));
                String message = activity.getString(2131887381, String.valueOf(stepsCount), stepsGoal);
                ActivityExtensionsKt.showOverlayMessage(activity, message);
                // Runs after the overlay message is shown, with a 3000 ms delay.
                ActivityExtensionsKt.runDelayed(activity, 3000L);
                return;
            case 2:
                String deviceName = (String) obj;
                String errorCodeName = AppModule.getUserSelectedTrackerPreference().sharedPreferences.getString("show_wearable_disconnected_error_code", "");
                // Null or blank means no code was stored. Any other text must match an enum
                // constant name exactly, because Enum.valueOf throws IllegalArgumentException
                // otherwise.
                TrackerDisconnectionErrorCode errorCode = (errorCodeName == null || StringsKt.isBlank(errorCodeName)) ? null : TrackerDisconnectionErrorCode.valueOf(errorCodeName);
                UserSelectedTrackerPreference preference = AppModule.getUserSelectedTrackerPreference();
                LoggingExtensionsKt.logInfo(LoggingTag.STEPS_TRACKING, "Resetting show disconnected popup");
                SharedPreferences.Editor editor = preference.sharedPreferences.edit();
                // Both keys are cleared before any dialog opens, so errorCode is the only copy of
                // the stored code left for the rest of this branch.
                editor.remove("show_wearable_disconnected_popup").remove("show_wearable_disconnected_error_code");
                editor.apply();
                MainActivity mainActivity = this.activity;
                NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // The device name's hashCode is used as the notification id, so only a
                    // notification posted under that same id is cancelled.
                    notificationManager.cancel(deviceName.hashCode());
                }
                // Two error codes get dedicated dialogs with their own strings and no negative
                // button text; this one passes tasks 3 and 4 as the two callbacks.
                if (errorCode == TrackerDisconnectionErrorCode.GARMIN) {
                    String title = mainActivity.getString(2131886523);
                    String dialogMessage = mainActivity.getString(2131886522);
                    String positiveButtonText = mainActivity.getString(2131886524);
                    ContextExtensionsKt.showAlertDialog(mainActivity, title, dialogMessage, positiveButtonText, null, new MainActivityTask(mainActivity, 3), new MainActivityTask(mainActivity, 4), false);
                    return;
                }
                if (errorCode == TrackerDisconnectionErrorCode.GARMIN_PERMISSION) {
                    String title = mainActivity.getString(2131886526);
                    String dialogMessage = mainActivity.getString(2131886525);
                    String positiveButtonText = mainActivity.getString(2131886524);
                    // Unlike the previous dialog, only task 5 is passed, and the second callback
                    // is null.
                    ContextExtensionsKt.showAlertDialog(mainActivity, title, dialogMessage, positiveButtonText, null, new MainActivityTask(mainActivity, 5), null, false);
                    return;
                }
                // Every other code, null included, reaches this generic dialog, which puts the
                // device name into the message and prefixes it with a warning sign.
                String disconnectedMessage = mainActivity.getString(2131887542, deviceName);
                // The generic dialog has an empty title, and the error code, possibly null, is
                // handed on to ReconnectTrackerAction.
                ContextExtensionsKt.showAlertDialog(mainActivity, "", "⚠️ ".concat(disconnectedMessage), mainActivity.getString(2131887258), mainActivity.getString(2131886114), new ReconnectTrackerAction(mainActivity, errorCode), null, true);
                return;
            case 3:
                String error = (String) obj;
                int length = error.length();
                int codePoint;
                // Only show the error when it contains something other than whitespace
                for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                    // Steps by code point, so a surrogate pair counts as one character. An empty
                    // string skips the loop and shows nothing.
                    codePoint = error.codePointAt(index);
                    if (!Character.isWhitespace(codePoint)) {
                        Snackbar.make(activity.findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG).show();
                        // Stopping at the first non-whitespace character means the Snackbar is
                        // shown at most once per update.
                        break;
                    }
                }
                return;
            case 4:
                Boolean show = (Boolean) obj;
                // Unboxing throws on a null value, and false does nothing.
                if (show.booleanValue()) {
                    MainActivity mainActivity2 = this.activity;
                    // The login state is refreshed before the dialog is built, and confirming the
                    // dialog runs MainActivityTask variant 2.
                    mainActivity2.updateLoginState();
                    String title = mainActivity2.getString(2131887340);
                    String message2 = mainActivity2.getString(2131886756);
                    String positiveButtonText = mainActivity2.getString(2131887343);
                    String negativeButtonText = mainActivity2.getString(2131886114);
                    MainActivityTask mainActivityAction = new MainActivityTask(mainActivity2, 2);
                    message2.getClass();
                    positiveButtonText.getClass();
                    ContextExtensionsKt.showAlertDialog(mainActivity2, title, message2, positiveButtonText, negativeButtonText, mainActivityAction, null, true);
                    return;
                }
                return;
            default:
                Boolean showWarning = (Boolean) obj;
                if (showWarning.booleanValue()) {
                    // A missing reason comes back as null, and String.valueOf then logs it as the
                    // text "null".
                    String failureReason = AppModule.stepCounterSharedPreferences.getString("RecordingApiSubscriptionFailedReason", null);
                    LoggingExtensionsKt.logError(LoggingTag.APP, new IllegalStateException("Phone Service permission missing"), MiscUtils.INSTANCE.joinTwo("reason", String.valueOf(failureReason)), true, null);
                } else {
                    warningVisibility = View.GONE;
                }
                activity.binding.recordingApiWarning.setVisibility(warningVisibility);
                return;
        }
    }
}
