package com.daltedex.stepup.utlities;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.stepmodel.friends.FriendRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnblockInviterConfirmation implements Function0 {
    public final Activity activity;
    public final FriendRef friendRef;
    public final Function0 onConfirm;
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
                new ActivityExtensionsKt$confirmUnblockInviter$1$1(this.friendRef, this.activity, this.onConfirm, null),
                new ActivityExtensionsKt$confirmUnblockInviter$1$2(this.onConfirm, null)
        );
        return Unit.INSTANCE;
    }
}
