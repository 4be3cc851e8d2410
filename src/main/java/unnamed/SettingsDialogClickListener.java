/*
 * Handles clicks for several settings dialogs, with the action fixed at construction choosing the
 * branch. Action 0 calls appLogout(false). Action 1 applies a theme. Action 2 logs out with
 * appLogout(true), clears user prefs, logs a DeleteAccount analytics event and restarts at
 * SplashActivity. Any other action sets the distance unit. The theme and unit branches read the
 * checked row of the dialog's list, so those dialogs must be AlertDialogs with a choice list. The
 * which argument of the click is never used.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.SettingsActivityViewModel;
import com.daltedex.stepup.activities.SplashActivity;
import com.daltedex.stepup.foregroundService.StepsListenerService;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.stepmodel.DistanceUnit;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.AppUtils;

import java.util.concurrent.TimeUnit;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final SettingsFragment fragment;

    public SettingsDialogClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment settingsFragment = this.fragment;
        int themeMode = 1;
        switch (this.action) {
            case 0:
                // getClass() on the view model serves only as a null check before the static
                // Companion call. A null settingsViewModel throws NullPointerException here.
                settingsFragment.settingsViewModel.getClass();
                SettingsActivityViewModel.Companion.appLogout(false);
                // Resets the account label to a fixed string resource after logout. Action 2 does
                // the same.
                settingsFragment.accountText.setText(2131886753);
                return;
            case 1:
                // Casting to AlertDialog throws ClassCastException if a different DialogInterface
                // is ever wired to this action.
                int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                // Position 2 keeps mode 1, position 1 maps to mode 2, anything else follows the system
                if (checkedItemPosition != 2) {
                    if (checkedItemPosition == 1) {
                        themeMode = 2;
                    } else {
                        themeMode = -1;
                    }
                }
                // Example: checked row 1 stores 2 under selected_theme, applies night mode 2 and
                // updates the label. Row 0, or no selection (-1), gives -1. Saving comes before
                // applying, so the stored value and the label always match the mode that was set.
                settingsFragment.prefs.putInt(themeMode, "selected_theme");
                AppCompatDelegate.setDefaultNightMode(themeMode);
                settingsFragment.updateThemeLabel(themeMode);
                return;
            case 2:
                UserRepository userRepository = UserRepository.shared;
                // Read before appLogout(true) so that the UserId sent with the event is taken
                // before logout runs.
                String loginIdentifier = userRepository.getLoginIdentifier();
                settingsFragment.settingsViewModel.getClass();
                SettingsActivityViewModel.Companion.appLogout(true);
                settingsFragment.accountText.setText(2131886753);
                // Clears the goal-button flag and the stored invite link along with the account.
                settingsFragment.prefs.putBoolean("GOAL_BUTTON_CLICKED", false);
                settingsFragment.prefs.putString("InviteShortLink", "");
                settingsFragment.settingsViewModel.getClass();
                Bundle bundle = new Bundle();
                long installTime = AppUtils.getInstallTime(AppModule.getApplicationContext());
                TimeUnit timeUnit = TimeUnit.DAYS;
                // Example: an install 20 days ago gives DaysSinceInstall 20 and WeeksSinceInstall
                // 20 / 7 = 2. The cast applies before the division, so the integer division drops
                // the remainder.
                bundle.putInt("DaysSinceInstall", (int) AppUtils.elapsedSince(installTime, timeUnit));
                bundle.putInt("WeeksSinceInstall", (int) AppUtils.elapsedSince(AppUtils.getInstallTime(AppModule.getApplicationContext()), timeUnit) / 7);
                bundle.putString("UserId", loginIdentifier);
                // Friend and activation counts default to 0 when they were never stored.
                bundle.putInt("NumFriends", AppModule.getSharedPreferencesWrapper().getInt("NumFriends", 0));
                bundle.putInt("AppActivates", AppModule.getSharedPreferencesWrapper().getInt("AppActivates", 0));
                AppModule.getFirebaseAnalyticsHelper().logEvent("DeleteAccount", bundle);
                Intent intent = new Intent(settingsFragment.requireContext(), SplashActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the splash screen in a fresh task and
                // removes the existing activities, so Back cannot return to the old screens.
                // finish() then ends this activity as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settingsFragment.startActivity(intent);
                settingsFragment.requireActivity().finish();
                return;
            default:
                int checkedItemPosition2 = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                DistanceUnit distanceUnit;
                // Row 0 selects kilometers and row 1 selects miles, and each is saved under
                // distanceUnit. Any other position sets miles for the label and the service
                // restart without writing prefs.
                if (checkedItemPosition2 != 0) {
                    if (checkedItemPosition2 != 1) {
                        distanceUnit = DistanceUnit.DISTANCE_UNIT_MILE;
                    } else {
                        distanceUnit = DistanceUnit.DISTANCE_UNIT_MILE;
                        settingsFragment.prefs.putString("distanceUnit", distanceUnit.toString());
                    }
                } else {
                    distanceUnit = DistanceUnit.DISTANCE_UNIT_KM;
                    settingsFragment.prefs.putString("distanceUnit", distanceUnit.toString());
                }
                settingsFragment.setTextById(2131296626, distanceUnit.toString());
                // Stops the step service first, then calls startIfNeeded with the tag
                // distance_unit. Keep that order when changing it.
                StepsListenerService.Companion.stopIfRunning();
                StepsListenerService.Companion.startIfNeeded("distance_unit");
                return;
        }
    }
}
