/*
 * After the dialog appears, gives its positive button a HealthConnectClickListener of kind 3 for
 * the activity, replacing the button's default click handling.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.daltedex.stepup.activities.HealthConnectActivity;

public final class HealthConnectDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final HealthConnectActivity activity;

    public HealthConnectDialogListener(AlertDialog alertDialog, HealthConnectActivity healthConnectActivity) {
        this.dialog = alertDialog;
        this.activity = healthConnectActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        HealthConnectActivity healthConnectActivity = this.activity;
        // getButton(-1) asks for the positive button, which exists only once the dialog is
        // created, so the lookup happens in onShow and a null result is skipped.
        View button = dialog.getButton(-1);
        if (button != null) {
            button.setOnClickListener(new HealthConnectClickListener(healthConnectActivity, 3));
        }
    }
}
