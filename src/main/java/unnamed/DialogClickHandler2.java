/*
 * Handles a dialog button click by cancelling the dialog, dismissing it or doing nothing,
 * depending on the kind given at construction; the clicked button index is ignored. Kinds 0, 2, 5
 * and 10 cancel. Kinds 3, 4, 6, 7, 8, 11, 12 and 13 dismiss. Kinds 1 and 9, and any other value,
 * leave the dialog open.
 */
package unnamed;

import android.content.DialogInterface;


public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickHandler2(int kind) {
        this.kind = kind;
    }

    private final void noOp(DialogInterface dialogInterface, int i) {}

    private final void noOpAlternate(DialogInterface dialogInterface, int i) {}

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Unlike dismiss, cancel on an Android Dialog also triggers its cancel listener
                // before it closes.
                dialogInterface.cancel();
                return;
            case 1:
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
                // getClass throws NullPointerException for a null dialogInterface before cancel is
                // reached.
                dialogInterface.getClass();
                dialogInterface.cancel();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                return;
            case 10:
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
