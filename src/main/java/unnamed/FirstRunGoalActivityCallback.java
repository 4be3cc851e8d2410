/*
 * Handles three first-run goal screen actions on one FirstRunGoalActivity, chosen by variant:
 * opening the main activity, requesting the post-notifications permission, and saving the goal
 * before moving on. The saving branch runs for any variant other than 0 or 1. It can build
 * instances of variants 0 and 1 and hand them to the pre-permission dialog, so the dialog's
 * outcomes route back through this same class.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.FirstRunGoalActivity;
import com.daltedex.stepup.foregroundService.NotificationsHelper;
import com.daltedex.stepup.permissions.AppPermissionManager;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FirstRunGoalActivityCallback implements Function0 {
    public final int variant;
    public final FirstRunGoalActivity activity;

    public FirstRunGoalActivityCallback(FirstRunGoalActivity firstRunGoalActivity, int variant) {
        this.variant = variant;
        this.activity = firstRunGoalActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FirstRunGoalActivity firstRunGoalActivity = this.activity;
        switch (this.variant) {
            case 0:
                firstRunGoalActivity.openMainActivity();
                return Unit.INSTANCE;
            case 1:
                ActivityResultLauncher permissionLauncher = firstRunGoalActivity.getNotificationPermissionLauncher();
                // The launcher fires only when NotificationsHelper reports that the permission is
                // required; otherwise this branch does nothing and returns Unit.
                if (NotificationsHelper.isPostNotificationsPermissionRequired()) {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
                }
                return Unit.INSTANCE;
            default:
                SharedPreferencesWrapper sharedPreferencesWrapper = AppModule.getSharedPreferencesWrapper();
                // The step goal from the view model is written under "goalValue" before any
                // navigation. It is therefore stored whether the main activity opens now or after
                // the dialog.
                sharedPreferencesWrapper.putInt(firstRunGoalActivity.getViewModel().getStepGoal(), "goalValue");
                AppModule.getFirebaseAnalyticsHelper().logEvent("FREButton3");
                AppModule.getSharedPreferencesWrapper().putBoolean("GOAL_BUTTON_CLICKED", true);
                // The main activity opens directly when no runtime permission is required or
                // notifications are already allowed; only otherwise is the dialog shown.
                if (!NotificationsHelper.isPostNotificationsPermissionRequired() || NotificationsHelper.areNotificationsAllowedInApp()) {
                    firstRunGoalActivity.openMainActivity();
                } else {
                    AppPermissionManager.INSTANCE.showNotificationPrePermissionDialog(firstRunGoalActivity, firstRunGoalActivity.getNotificationLaunchers(), "", firstRunGoalActivity.getString(2131887023), "FRE_A", false, new FirstRunGoalActivityCallback(firstRunGoalActivity, 0), new FirstRunGoalActivityCallback(firstRunGoalActivity, 1), "FirstRunGoalActivity");
                }
                return Unit.INSTANCE;
        }
    }
}
