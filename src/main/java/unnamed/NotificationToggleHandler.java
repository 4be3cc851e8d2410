/*
 * Handles the switches on the notification settings screen, taking the new Boolean state. Mode 0
 * handles the main push toggle. With no network it shows a toast and changes nothing. Otherwise it
 * applies and saves the new value through the view model, unless the user is turning it on while
 * the app cannot show notifications, in which case it requests permission. Any other mode forwards
 * the value to the view model's onSwitchToggled.
 */
package unnamed;

import android.widget.Toast;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.notificationsettings.NotificationPermissionFlow;
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity;
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsViewModel;
import com.daltedex.stepup.foregroundService.NotificationsHelper;
import com.daltedex.stepup.network.NetworkModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationToggleHandler implements Function1 {
    public final int mode;
    public final NotificationSettingsActivity activity;

    public NotificationToggleHandler(NotificationSettingsActivity notificationSettingsActivity, int mode) {
        this.mode = mode;
        this.activity = notificationSettingsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        NotificationSettingsActivity notificationSettingsActivity = this.activity;
        // Unboxed before the mode check, so every mode needs a non-null Boolean argument.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.mode) {
            case 0:
                int stable = NotificationSettingsActivity.$stable;
                NotificationSettingsViewModel viewModel = notificationSettingsActivity.getViewModel();
                if (!NetworkModule.isNetworkAvailable()) {
                    StepUpApplication application = AppModule.application;
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(AppModule.getApplicationContext(), 2131886979, 0).show();
                } else {
                    boolean canShowNotificationsInApp = NotificationsHelper.canShowNotificationsInApp();
                    // Turning off always goes ahead. Turning on goes ahead only when
                    // canShowNotificationsInApp is true, e.g. on with false goes to the permission
                    // request.
                    if (!booleanValue || canShowNotificationsInApp) {
                        if (booleanValue) {
                            Boolean enabled = Boolean.TRUE;
                            // The same value goes to applySettings and then saveSettings, with
                            // every other argument null and a fixed trailing int for each call.
                            NotificationSettingsViewModel.applySettings(viewModel, enabled, null, null, null, null, null, null, null, 254);
                            NotificationSettingsViewModel.saveSettings(viewModel, enabled, null, null, null, null, null, null, null, null, 510);
                        } else {
                            Boolean disabled = Boolean.FALSE;
                            NotificationSettingsViewModel.applySettings(viewModel, disabled, null, null, null, null, null, null, null, 254);
                            NotificationSettingsViewModel.saveSettings(viewModel, disabled, null, null, null, null, null, null, null, null, 510);
                        }
                    } else {
                        // The switch value is not applied here; the permission flow is told that
                        // it started from the push toggle.
                        viewModel.requestNotificationPermissions(NotificationPermissionFlow.TogglePush);
                    }
                }
                return unit;
            default:
                int stableValue = NotificationSettingsActivity.$stable;
                notificationSettingsActivity.getViewModel().onSwitchToggled(booleanValue);
                return unit;
        }
    }
}
