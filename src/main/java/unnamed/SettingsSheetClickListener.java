/*
 * Serves as the click listener for several rows of a settings bottom sheet; $r8$classId chooses
 * the action, and every path dismisses the sheet.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.activities.SettingsFragmentKotlinKt;
import com.daltedex.stepup.activities.StepUpActivity;
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackDialogFragment;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.utlities.AppUtils;

public final class SettingsSheetClickListener implements View.OnClickListener {

    public final int $r8$classId;
    public final SettingsFragment fragment;
    public final BottomSheetDialog dialog;

    public SettingsSheetClickListener(SettingsFragment settingsFragment, BottomSheetDialog bottomSheetDialog, int classId) {
        this.$r8$classId = classId;
        this.fragment = settingsFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int $default = this.$r8$classId;
        AppCompatDialog sheetDialog = this.dialog;
        SettingsFragment settingsFragment = this.fragment;
        // Ids 0 and 2 call requireContext, which throws IllegalStateException once the fragment is
        // detached; only the default branch checks for a missing activity.
        switch ($default) {
            case 0:
                // Opens the help page before dismissing, so if requireContext throws, the sheet
                // stays open.
                AppUtils.openUrl(settingsFragment.requireContext(), "http://www.vendor-site.example/#faq");
                sheetDialog.dismiss();
                return;
            case 1:
                sheetDialog.dismiss();
                // Dismisses first, then passes true to the shared sheet handler in
                // SettingsFragmentKotlinKt.
                SettingsFragmentKotlinKt.handleSheetAction(settingsFragment, true);
                return;
            case 2: {
                sheetDialog.dismiss();
                int stable = StepUpActivity.$stable;
                // The string key is handed to StepUpActivity.Companion.createIntent, and the sheet
                // is already dismissed when the activity starts.
                settingsFragment.startActivity(StepUpActivity.Companion.createIntent(settingsFragment.requireContext(), "reset_step_history"));
                return;
            }
            default: {
                FragmentActivity activity = settingsFragment.getActivity();
                // With no host activity the delete-account feedback dialog is skipped, but the
                // sheet is still dismissed; the tag lets the fragment manager find the dialog
                // later.
                if (activity != null) {
                    new DeleteAccountFeedbackDialogFragment()
                            .show(activity.getSupportFragmentManager(), "DeleteAccountFeedbackDialogFragment");
                }
                sheetDialog.dismiss();
                return;
            }
        }
    }
}
