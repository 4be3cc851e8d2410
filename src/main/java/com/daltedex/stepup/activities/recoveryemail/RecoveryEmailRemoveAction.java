/*
 * Zero-argument callback that asks the held RecoveryEmailViewModel to remove the recovery email
 * and returns Unit; each invocation issues one removal call.
 */
package com.daltedex.stepup.activities.recoveryemail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecoveryEmailRemoveAction implements Function0 {
    public final RecoveryEmailViewModel viewModel;

    public RecoveryEmailRemoveAction(RecoveryEmailViewModel recoveryEmailViewModel) {
        viewModel = recoveryEmailViewModel;
    }

    @Override
    public final Object invoke() {
        RecoveryEmailViewModel recoveryEmailViewModel = viewModel;
        recoveryEmailViewModel.removeRecoveryEmail();
        return Unit.INSTANCE;
    }
}
