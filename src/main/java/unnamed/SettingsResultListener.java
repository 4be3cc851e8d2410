/*
 * Routes three callbacks back into one SettingsFragment: a fragment result, an activity result and
 * the goal dialog's confirm click. The first two can open the sync-wearables popup. The click
 * stores the new goal on the fragment and, if asked, uploads it through UserRepository with a
 * success action and a failure action.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.AppUtils;

public final class SettingsResultListener implements FragmentResultListener, ActivityResultCallback, AppUtils.GoalDialogPositiveButtonClick {
    public final SettingsFragment fragment;

    public SettingsResultListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String requestKey, Bundle result) {
        // A result without the flag reads as false, so nothing opens.
        if (result.getBoolean("open_wearables", false)) {
            this.fragment.showSyncWearablePopup();
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        SettingsFragment settingsFragment = this.fragment;
        // The tracker label is refreshed on every activity result, including cancelled ones.
        settingsFragment.updateTrackerLabel();
        Intent data = activityResult.getData();
        // The popup opens only when the result code is -1 (Activity.RESULT_OK), an Intent came
        // back and its extra is true.
        if (activityResult.getResultCode() == -1 && data != null && data.getBooleanExtra("OpenSyncWearablesOptions", false)) {
            settingsFragment.showSyncWearablePopup();
        }
    }

    @Override // com.daltedex.stepup.utlities.AppUtils.GoalDialogPositiveButtonClick
    public void onClick(int goal, boolean shouldUpload) {
        SettingsFragment settingsFragment = this.fragment;
        // The old goal is kept before overwriting, because the failure action receives it. The
        // fragment holds the new goal immediately, and when shouldUpload is false nothing else
        // happens.
        int previousGoal = settingsFragment.goalValue;
        settingsFragment.goalValue = goal;
        if (shouldUpload) {
            UserRepository.INSTANCE.uploadGoal("Settings", goal, new SettingsActionLambda(settingsFragment, 4), new GoalUploadFailedAction(settingsFragment, previousGoal, 1));
        }
    }
}
