package com.daltedex.stepup.activities;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

/**
 * actionIndex 0 requests Health Connect permissions. Any other value runs the other coroutine.
 * Both run in the activity's lifecycle scope and end when it is destroyed.
 */
public final class HealthConnectClickListener implements View.OnClickListener {
    public final HealthConnectActivity activity;
    public final int actionIndex;
    public HealthConnectClickListener(HealthConnectActivity activity, int i) {
        this.actionIndex = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        var activity = this.activity;

        switch (actionIndex) {
            case 0: {
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new HealthConnectActivity$requestHealthConnectPermissions$1(activity, null), 3);
                break;
            }
            default: {
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new HealthConnectActivity$onCreate$2$1(activity, null), 3);
                break;
            }
        }
    }
}
