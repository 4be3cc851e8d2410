/*
 * Handles clicks on the Health Connect screen, with the action id choosing among three steps:
 * showing a raw-records dialog at most once, launching another app by its package id, or handing a
 * flag back to the caller and closing. Any id other than 0, 1 and 2 does the same as id 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.daltedex.stepup.activities.HealthConnectActivity;
import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogFragment;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

public final class HealthConnectClickListener implements View.OnClickListener {
    public final int actionId;
    public final HealthConnectActivity activity;

    public HealthConnectClickListener(HealthConnectActivity healthConnectActivity, int actionId) {
        this.actionId = actionId;
        this.activity = healthConnectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HealthConnectActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                supportFragmentManager.getClass();
                // only show the dialog if it is not already shown
                if (supportFragmentManager.findFragmentByTag("HcRawRecordsDialogFragment") == null) {
                    // The same tag is passed to show so that the lookup above finds this dialog on
                    // a later click and skips creating a second one.
                    new HcRawRecordsDialogFragment().show(supportFragmentManager, "HcRawRecordsDialogFragment");
                    return;
                }
                return;
            case 1:
                ContextExtensionsKt.openApp(activity, "com.google.android.apps.healthdata");
                return;
            case 2:
                // The extra is set to true for the caller to read before this screen finishes.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("OpenSyncWearablesOptions", true));
                // setResult comes before finish because the platform delivers the result that is
                // set when the activity finishes.
                activity.finish();
                return;
            default:
                ContextExtensionsKt.openApp(activity, "com.google.android.apps.healthdata");
                return;
        }
    }
}
