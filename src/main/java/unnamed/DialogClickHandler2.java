package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.activities.HealthConnectActivity;
import com.daltedex.stepup.activities.MainActivity;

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
                dialogInterface.cancel();
                return;
            case 1:
                // No call is made on the dialog for this kind, nor for kind 9.
                return;
            case 2:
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
                int i2 = HealthConnectActivity.$stable;
                dialogInterface.dismiss();
                return;
            case 7:
                int i3 = HealthConnectActivity.$stable;
                dialogInterface.dismiss();
                return;
            case 8:
                int i4 = HealthConnectActivity.$stable;
                dialogInterface.dismiss();
                return;
            case 9:
                int i5 = HealthConnectActivity.$stable;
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
