/*
 * Listens for a dialog's dismissal. Whichever way the dialog goes away, it calls set(false) on the
 * owner's k field.
 */
package unnamed;

import ads_mobile_sdk.ok0;

import android.content.DialogInterface;
import android.net.Uri;

public final class DismissFlagResetListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final ok0 owner;

    public DismissFlagResetListener(ok0 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.mode;
        ok0 owner = this.owner;
        // All three branches do the same work, so the mode never changes the outcome and any int
        // is accepted.
        switch (mode) {
            case 0: {
                Uri uri = ok0.q;
                owner.k.set(false);
                return;
            }
            case 1: {
                Uri uri = ok0.q;
                owner.getClass();
                owner.k.set(false);
                return;
            }
            default: {
                Uri uri = ok0.q;
                owner.getClass();
                owner.k.set(false);
                return;
            }
        }
    }
}
