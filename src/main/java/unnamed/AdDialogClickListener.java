/*
 * Relays a dialog button click to ok0, choosing one of two static entry points by the kind fixed
 * at construction and passing the stored handler and message string along.
 */
package unnamed;

import ads_mobile_sdk.ok0;

import android.content.DialogInterface;

public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ok0 adHandler;
    public final String message;

    public AdDialogClickListener(ok0 adHandler, String message, int kind) {
        this.kind = kind;
        this.adHandler = adHandler;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        String message = this.message;
        ok0 adHandler = this.adHandler;
        // Kind 0 goes to ok0.a; every other kind, negative ones included, goes to ok0.b; the
        // clicked button index is never read.
        switch (kind) {
            case 0:
                ok0.a(adHandler, message);
                break;
            default:
                ok0.b(adHandler, message);
                break;
        }
    }
}
