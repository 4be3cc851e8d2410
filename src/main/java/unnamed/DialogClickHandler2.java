package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.activities.HealthConnectActivity;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.StepUpLogger;

/**
 * One click listener shared by many dialogs, with kind selecting the action. cancel() also runs
 * the dialog's cancel listener, while dismiss() does not; any kind above 13 does nothing.
 */
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickHandler2(int i) {
        this.kind = i;
    }

    private final void noOp(DialogInterface dialogInterface, int i) {}

    private final void noOpAlternate(DialogInterface dialogInterface, int i) {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Reading a static field makes the JVM initialize its class; the value itself is
                // not used.
                StepUpLogger stepUpLogger = AppUtils.logger;
                dialogInterface.cancel();
                return;
            case 1:
                StepUpLogger stepUpLogger2 = AppUtils.logger;
                // No call is made on the dialog for this kind, nor for kind 9.
                return;
            case 2:
                StepUpLogger stepUpLogger3 = AppUtils.logger;
                dialogInterface.cancel();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                // getClass() throws NullPointerException on a null dialog before cancel() is
                // reached.
                dialogInterface.getClass();
                dialogInterface.cancel();
                return;
            case 6:
                int i2 = HealthConnectActivity.requestCode;
                dialogInterface.dismiss();
                return;
            case 7:
                int i3 = HealthConnectActivity.requestCode;
                dialogInterface.dismiss();
                return;
            case 8:
                int i4 = HealthConnectActivity.requestCode;
                dialogInterface.dismiss();
                return;
            case 9:
                int i5 = HealthConnectActivity.requestCode;
                return;
            case 10:
                String str = MainActivity.FACEBOOK_LOGIN_KEY;
                dialogInterface.cancel();
                return;
            case 11:
                dialogInterface.dismiss();
                return;
            case 12:
                dialogInterface.dismiss();
                return;
            case 13:
                dialogInterface.dismiss();
                return;
            default:
                return;
        }
    }
}
