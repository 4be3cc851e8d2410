/*
 * A no-argument Kotlin function that starts unblocking an inviter when invoked. It launches a
 * coroutine in the owner's lifecycle scope that calls unblockInviterAndNotify with the activity,
 * the friend and onConfirm. Any error thrown there goes to handleUnblockInviterError together with
 * the same onConfirm.
 */
package com.daltedex.stepup.utlities;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.stepmodel.friends.FriendRef;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class UnblockInviterConfirmation implements Function0 {
    public final Activity activity;
    public final FriendRef friendRef;
    public final Function0 onConfirm;
    /**
     * The coroutine runs in this owner's lifecycle scope, so it is cancelled when the owner is
     * destroyed.
     */
    public final LifecycleOwner lifecycleOwner;

    public UnblockInviterConfirmation(LifecycleOwner lifecycleOwner, FriendRef friendRef, Activity activity, Function0 onConfirm) {
        this.lifecycleOwner = lifecycleOwner;
        this.friendRef = friendRef;
        this.activity = activity;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        CoroutineExtensionsKt.launchMain(
                LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner),
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                        ActivityExtensionsKt.unblockInviterAndNotify(this.activity, this.friendRef, this.onConfirm, continuation),
                (Function3<CoroutineScope, Throwable, Continuation<? super Unit>, Object>) (scope, throwable, continuation) -> {
                    ActivityExtensionsKt.handleUnblockInviterError(throwable, this.onConfirm);
                    return Unit.INSTANCE;
                }
        );
        // invoke returns right after the launch while the unblock finishes later, so the Unit
        // result says nothing about success.
        return Unit.INSTANCE;
    }
}
