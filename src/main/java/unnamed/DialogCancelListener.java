/*
 * Reacts to a dialog being cancelled by launching a coroutine in the owner's scope owner.b, with
 * an empty context and a ws3 wrapping a new ak0 bound to the owner; the dialog argument itself is
 * not read.
 */
package unnamed;

import ads_mobile_sdk.ak0;
import ads_mobile_sdk.ok0;
import ads_mobile_sdk.ws3;

import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final ok0 owner;

    public DialogCancelListener(ok0 owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        ok0 owner = this.owner;
        owner.getClass();
        CoroutineScope coroutineScope = owner.b;
        ak0 block = new ak0(owner, null);
        BuildersKt.c(coroutineScope, EmptyCoroutineContext.a, null, new ws3(block, null), 2);
    }
}
