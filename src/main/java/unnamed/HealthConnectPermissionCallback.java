/*
 * Handles the results of three permission launchers for a Health Connect activity, with mode
 * choosing which one. Mode 0 checks the granted set against the required permissions, mode 1
 * handles the notification permission, and any other value handles the background-read permission.
 * Each branch reports back to the activity through its callbacks or shows a dialog or toast tied
 * to it. The background branch also keeps a denial counter in the activity's preferences under one
 * key.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.daltedex.stepup.activities.HealthConnectActivity;
import com.daltedex.stepup.activities.healthConnect.HealthConnectUtils;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.foregroundService.StepListenerHelper;
import com.daltedex.stepup.permissions.AppPermissionManager;

import java.util.Collection;
import java.util.Set;

public final class HealthConnectPermissionCallback implements ActivityResultCallback {
    public final int mode;
    public final HealthConnectActivity activity;

    public HealthConnectPermissionCallback(HealthConnectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
        HealthConnectActivity healthConnectActivity = this.activity;
        int n2 = 0;
        switch (this.mode) {
            case 0: {
                Set set = (Set) object;
                // Passes true only when every required permission is in the granted set. An empty
                // set gives false unless the required collection is itself empty.
                if (set.containsAll((Collection) HealthConnectUtils.INSTANCE.getRequiredPermissions())) {
                    healthConnectActivity.onPermissionsResult(true);
                } else {
                    healthConnectActivity.onPermissionsResult(false);
                }
                return;
            }
            case 1: {
                // Unboxing throws a NullPointerException if the launcher delivers null.
                boolean granted = (Boolean) object;
                LoggingExtensionsKt.logInfo(LoggingTag.WEARABLE, "notificationPermissionLauncher: " + granted);
                AppPermissionManager.handleNotificationPermissionResult("HealthConnect", granted);
                if (granted) {
                    StepListenerHelper.requestNotificationPermission(healthConnectActivity, "HealthConnect", "hc_permission");
                } else if (healthConnectActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        new AlertDialog.Builder(healthConnectActivity, 2131951917).setTitle(2131887026).setMessage(2131887024)
                                .setPositiveButton(2131887022, new HealthConnectClickListener2(healthConnectActivity, 1))
                                .setNegativeButton(2131887020, new DialogClickHandler2(9)).show();
                    }
                } else {
                    // When the permission is denied and no rationale is allowed, the dialog cannot
                    // be cancelled, so the user must choose one of its two buttons.
                    new AlertDialog.Builder(healthConnectActivity, 2131951917).setTitle(2131886660).setMessage(2131887025)
                            .setCancelable(false).setPositiveButton(2131887022, new HealthConnectClickListener2(healthConnectActivity, 4))
                            .setNegativeButton(2131887020, new DialogClickHandler2(9)).show();
                }
                return;
            }
            default: {
                Set set = (Set) object;
                if (set.contains("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")) {
                    Toast.makeText(healthConnectActivity, healthConnectActivity.getString(2131886666), Toast.LENGTH_LONG).show();
                    // A grant resets the denial counter to 0. putInt takes the value first and the
                    // key second.
                    healthConnectActivity.getPreferences().putInt(0, "HCBGPermissionDenied");
                } else {
                    LoggingExtensionsKt.logInfo(LoggingTag.WEARABLE, "healthConnectBackgroundPermissionsLauncher: " + set);
                    int deniedCount = healthConnectActivity.getPreferences().getInt("HCBGPermissionDenied");
                    // A negative stored value counts as 0 before the increment.
                    if (deniedCount < 0) {
                        deniedCount = n2;
                    }
                    ++deniedCount;
                    healthConnectActivity.getPreferences().putInt(deniedCount, "HCBGPermissionDenied");
                    // For example, a stored 0 becomes 1 and shows the retry dialog built below. A
                    // stored 1 becomes 2, and from then on showPermissionDeniedDialog is used
                    // instead.
                    if (deniedCount >= 2) {
                        healthConnectActivity.showPermissionDeniedDialog(2131886434, 2131886435);
                    } else {
                        new AlertDialog.Builder(healthConnectActivity, 2131951917).setTitle(healthConnectActivity.getString(2131886434))
                                .setMessage(healthConnectActivity.getString(2131886435))
                                .setPositiveButton(2131887022, new HealthConnectClickListener2(healthConnectActivity, 2))
                                .setNegativeButton(2131886387, new HealthConnectClickListener2(healthConnectActivity, 3)).show();
                    }
                }
                return;
            }
        }
    }
}
