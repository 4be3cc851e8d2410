/*
 * Compose content lambda for the delete-account feedback dialog. It collects the view model's UI
 * state tied to a lifecycle and starts an effect that runs
 * DeleteAccountFeedbackCollectorKt.collectUiCommands for the fragment and view model. It then
 * renders DeleteAccountFeedbackDialog with the current state and three handlers built from the
 * view model. The effect block and each handler live in composer slots. The effect block is
 * rebuilt only when the view model or fragment instance changes, and the handlers only when the
 * view model changes.
 */
package com.daltedex.stepup.activities.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class DeleteAccountFeedbackScreenLambda implements Function2 {
    public final DeleteAccountFeedbackDialogFragmentViewModel viewModel;
    public final DeleteAccountFeedbackDialogFragment fragment;

    public DeleteAccountFeedbackScreenLambda(DeleteAccountFeedbackDialogFragmentViewModel vm, DeleteAccountFeedbackDialogFragment deleteAccountFeedbackDialogFragment) {
        viewModel = vm;
        fragment = deleteAccountFeedbackDialogFragment;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        // A value of 2 in the low two bits means the caller reported no change; only then may the
        // composer skip the body, which then reads no state at all.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            DeleteAccountFeedbackDialogFragmentViewModel vm = viewModel;
            // Collection follows a lifecycle, so the returned State stops receiving updates while
            // that lifecycle is below its active threshold and resumes when it returns.
            State collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(vm.getUiState(), (LifecycleOwner) null, null, null, $composer, 0, 14);

            DeleteAccountFeedbackDialogFragment dialogFragment = fragment;
            // The effect block captures both objects, so either instance changing replaces it. The
            // non-short-circuit | makes both changedInstance calls run, which keeps the composer's
            // recorded slots in step on every pass.
            boolean changed = $composer.changedInstance(vm) | $composer.changedInstance(dialogFragment);
            Object rememberedValue = $composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                Function2<Object, Continuation<? super Unit>, Object> effectBlock = (scope, continuation) -> DeleteAccountFeedbackCollectorKt.collectUiCommands(dialogFragment, vm, continuation);
                $composer.updateRememberedValue(effectBlock);
                rememberedValue = effectBlock;
            }
            // With Unit as the key, the effect launches once when this content enters composition.
            // It is not restarted on recomposition, even if the cached block above has been
            // replaced.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) rememberedValue, $composer, 6);
            // The state is read after the effect is set up. Reading getValue inside this body
            // subscribes it, so later emissions trigger recomposition.
            DeleteAccountFeedbackUiState deleteAccountFeedbackUiState = (DeleteAccountFeedbackUiState) collectAsStateWithLifecycle.getValue();

            boolean changed2 = $composer.changedInstance(vm);
            Object rememberedValue2 = $composer.rememberedValue();
            // The three handlers depend only on the view model. A new view model instance replaces
            // all of them, while the same instance keeps them stable across recompositions.
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                FeedbackTextChangeHandler feedbackTextChanged = new FeedbackTextChangeHandler(vm);
                $composer.updateRememberedValue(feedbackTextChanged);
                rememberedValue2 = feedbackTextChanged;
            }
            Function1 function1 = (Function1) rememberedValue2;
            boolean changed3 = $composer.changedInstance(vm);
            Object rememberedValue3 = $composer.rememberedValue();
            if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                DismissFeedbackHandler cancelClicked = new DismissFeedbackHandler(vm);
                $composer.updateRememberedValue(cancelClicked);
                rememberedValue3 = cancelClicked;
            }
            Function0 function0 = (Function0) rememberedValue3;
            boolean changed4 = $composer.changedInstance(vm);
            Object rememberedValue4 = $composer.rememberedValue();
            if (changed4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                SubmitFeedbackHandler continueClicked = new SubmitFeedbackHandler(vm);
                $composer.updateRememberedValue(continueClicked);
                rememberedValue4 = continueClicked;
            }
            // The handlers are passed in the order they were built: FeedbackTextChangeHandler
            // first, then DismissFeedbackHandler, then SubmitFeedbackHandler.
            DeleteAccountFeedbackDialogComposeKt.DeleteAccountFeedbackDialog(deleteAccountFeedbackUiState, function1, function0, (Function0) rememberedValue4, $composer, 0);

        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
