package com.daltedex.stepup.activities.recoveryemail;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Starts recovery-email removal on the view model's scope. The work is bound to that view model's
 * lifetime.
 */
public final class RecoveryEmailRemoveAction implements Function0 {
    public final RecoveryEmailViewModel viewModel;

    public RecoveryEmailRemoveAction(RecoveryEmailViewModel recoveryEmailViewModel) {
        viewModel = recoveryEmailViewModel;
    }

    @Override
    public final Object invoke() {
        RecoveryEmailViewModel recoveryEmailViewModel = viewModel;
        CoroutineScope scope = ViewModelKt.getViewModelScope(recoveryEmailViewModel);
        // Failures are reported under LoggingTag.LOGIN with the label
        // "RecoveryEmail:removeRecoveryEmail".
        CoroutineExtensionsKt.launchIOWithGlobalExceptionHandler(scope, new RecoveryEmailViewModel$removeRecoveryEmail$1(recoveryEmailViewModel, null), LoggingTag.LOGIN, "RecoveryEmail:" + (Object) "removeRecoveryEmail");
        return Unit.INSTANCE;
    }
}
