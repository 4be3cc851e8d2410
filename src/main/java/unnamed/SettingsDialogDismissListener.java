/*
 * Clears SettingsFragment's reference to a dialog once that dialog is dismissed, choosing the
 * field by the index given at construction: 0 for alertDialog, 1 for dismissableDialog and 2 for
 * bottomSheetDialog. Any other index also clears alertDialog and then may queue a notification
 * pre-permission request for the settings goal-edit source.
 */
package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.permissions.AppPermissionManager;
import com.daltedex.stepup.permissions.ShowNotificationPrePermissionRequest;

import java.util.Objects;

public final class SettingsDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int caseIndex;
    public final SettingsFragment fragment;

    public SettingsDialogDismissListener(SettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.caseIndex) {
            case 0 -> {
                settingsFragment.alertDialog = null;
                return;
            }
            case 1 -> {
                settingsFragment.dismissableDialog = null;
                return;
            }
            case 2 -> {
                settingsFragment.bottomSheetDialog = null;
                return;
            }
            default -> {
                settingsFragment.alertDialog = null;
                // The request is queued only when canShowNotificationPreRequest allows it for the
                // default reminder interval and the settings_goal_edit source; otherwise dismissal
                // just clears the field.
                if (AppPermissionManager.canShowNotificationPreRequest(AppPermissionManager.DEFAULT_REMINDER_INTERVAL_MINUTES, "settings_goal_edit")) {
                    // Objects.requireNonNull throws if either string resource lookup returns null,
                    // before anything is queued.
                    AppPermissionManager.enqueuePrePermissionRequest2(new ShowNotificationPrePermissionRequest(Objects.requireNonNull(settingsFragment.getString(2131886442)), Objects.requireNonNull(settingsFragment.getString(2131887023)), "GoalEdit_A", true, AppPermissionManager.DEFAULT_REMINDER_INTERVAL_MINUTES, null, "settings_goal_edit"));
                    return;
                }
                return;
            }
        }
    }
}
