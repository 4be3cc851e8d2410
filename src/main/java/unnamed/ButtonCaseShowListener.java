package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Once an alert dialog is shown, its positive and negative buttons keep the case of their labels.
 */
public final class ButtonCaseShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alertDialog;

    public ButtonCaseShowListener(AlertDialog alertDialog, int type) {
        this.alertDialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.alertDialog;
        // -1 and -2 are the platform ids for the positive and negative buttons. Either may
        // be missing, hence the null checks.
        TextView positiveButton = alertDialog.getButton(-1);
        if (positiveButton != null) {
            positiveButton.setAllCaps(false);
        }
        TextView negativeButton = alertDialog.getButton(-2);
        if (negativeButton != null) {
            negativeButton.setAllCaps(false);
        }
    }
}
