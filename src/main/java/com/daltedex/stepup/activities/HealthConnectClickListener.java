package com.daltedex.stepup.activities;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * actionIndex 0 requests Health Connect permissions. Any other value (the retry button of the
 * denied dialog) runs onCreate's coroutine, which requests them too. Both run in the activity's
 * lifecycle scope and end when it is destroyed.
 */
public final class HealthConnectClickListener implements View.OnClickListener {
    public final HealthConnectActivity activity;
    public final int actionIndex;
    public HealthConnectClickListener(HealthConnectActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        var activity = this.activity;

        switch (actionIndex) {
            case 0: {
                requestPermissions(activity);
                break;
            }
            default: {
                requestPermissions(activity);
                break;
            }
        }
    }

    private static void requestPermissions(HealthConnectActivity activity) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> activity.requestHealthConnectPermissions(continuation));
    }
}
