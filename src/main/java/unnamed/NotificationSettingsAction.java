/*
 * Runs one of five notification-settings actions on NotificationSettingsActivity, picked by the
 * index fixed at construction. Index 1 hands a RequestPermission command to the activity and 4
 * finishes it. Index 3 opens the system screen for a single notification channel, and 2 opens the
 * app-wide notification settings through the activity's result launcher. Index 0, like any other
 * value, makes the view model refresh its state with true. Every branch returns Unit.INSTANCE, so
 * the object fits wherever a Kotlin no-argument callback is expected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity;
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsCommand;
import com.daltedex.stepup.permissions.AppPermissionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationSettingsAction implements Function0 {
    /**
     * Fixed per instance; values outside 1 to 4 reach the default branch, which behaves exactly
     * like 0.
     */
    public final int caseIndex;
    public final NotificationSettingsActivity activity;

    public NotificationSettingsAction(NotificationSettingsActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 1 -> {
                activity.handleCommand(NotificationSettingsCommand.RequestPermission.INSTANCE);
                return unit;
            }
            case 0 -> {
                int stable = NotificationSettingsActivity.$stable;
                activity.getViewModel().refreshState(true);
                return unit;
            }
            case 4 -> {
                int stable = NotificationSettingsActivity.$stable;
                activity.finish();
                return unit;
            }
            case 3 -> {
                int stable = NotificationSettingsActivity.$stable;
                StepUpApplication stepUpApplication = AppModule.application;
                Context applicationContext = AppModule.getApplicationContext();
                // The package and channel id extras together tell the system which app's channel
                // to show; the channel id is the fixed string below.
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", "fcm_fallback_notification_channel");
                activity.startActivity(intent);
                return unit;
            }
            case 2 -> {
                int stable = NotificationSettingsActivity.$stable;
                AppPermissionManager appPermissionManager = AppPermissionManager.INSTANCE;
                ActivityResultLauncher activityResultLauncher = activity.startActivityResultLauncher;
                // getClass() throws NullPointerException if the launcher field is null, before any
                // intent is built.
                activityResultLauncher.getClass();
                Context applicationContext2 = AppModule.getApplicationContext();
                Intent intent2 = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent2.putExtra("android.provider.extra.APP_PACKAGE", applicationContext2.getPackageName());
                // Going through the launcher instead of startActivity lets the activity receive a
                // result when the user comes back from settings.
                activityResultLauncher.launch(intent2, null);
                return unit;
            }
            default -> {
                int stable = NotificationSettingsActivity.$stable;
                activity.getViewModel().refreshState(true);
                return unit;
            }
        }
    }
}
