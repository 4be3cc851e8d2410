package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.daltedex.stepup.activities.HealthConnectActivity;
import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogFragment;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

/**
 * Click handler shared by several views of the Health Connect screen; actionId selects the action.
 * Any id other than 0 to 2 opens the same app as id 1.
 */
public final class HealthConnectClickListener implements View.OnClickListener {
    public final int actionId;
    public final HealthConnectActivity activity;

    public HealthConnectClickListener(HealthConnectActivity healthConnectActivity, int i) {
        this.actionId = i;
        this.activity = healthConnectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HealthConnectActivity this$0 = this.activity;
        switch (this.actionId) {
            case 0:
                FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
                supportFragmentManager.getClass();
                // only show the dialog if it is not already shown
                if (supportFragmentManager.findFragmentByTag("HcRawRecordsDialogFragment") == null) {
                    // Lookup and show use the same tag, so both must change together or the
                    // duplicate check stops working.
                    new HcRawRecordsDialogFragment().show(supportFragmentManager, "HcRawRecordsDialogFragment");
                    return;
                }
                return;
            case 1:
                ContextExtensionsKt.openApp(this$0, "com.google.android.apps.healthdata");
                return;
            case 2:
                // The extra is set to true for the caller to read before this screen finishes.
                this$0.setResult(Activity.RESULT_OK, new Intent().putExtra("OpenSyncWearablesOptions", true));
                this$0.finish();
                return;
            default:
                ContextExtensionsKt.openApp(this$0, "com.google.android.apps.healthdata");
                return;
        }
    }
}
