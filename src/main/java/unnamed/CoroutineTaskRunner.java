/*
 * Implements zp1.a by handing BuildersKt.c the owner's coroutine scope c, an empty extra context,
 * and a ws3 that wraps an ae2 built for the owner with a null second argument. No state is held
 * besides the owner reference.
 */
package unnamed;

import ads_mobile_sdk.ae2;
import ads_mobile_sdk.je2;
import ads_mobile_sdk.ws3;
import ads_mobile_sdk.zp1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineTaskRunner implements zp1 {
    public final je2 owner;

    public CoroutineTaskRunner(je2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        je2 owner = this.owner;
        CoroutineScope coroutineScope = owner.c;
        BuildersKt.c(coroutineScope, EmptyCoroutineContext.a, null, new ws3(new ae2(owner, null), null), 2);
    }
}
