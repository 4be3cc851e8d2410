package com.daltedex.stepup.activities.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * Hosts the delete-account feedback dialog. It wires one effect and three callbacks to the view
 * model, and the effect also to the fragment.
 */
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
        // False only when the low two bits of $changed equal 2.
        if ($composer.r($changed & 1, ($changed & 3) != 2)) {
            DeleteAccountFeedbackDialogFragmentViewModel vm = viewModel;
            State collectAsStateWithLifecycle = FlowExtKt.a(vm.uiState, $composer);

            DeleteAccountFeedbackDialogFragment dialogFragment = fragment;
            // The non-short-circuit | makes both checks run on every pass. The effect block is
            // rebuilt if either the view model or the fragment changed.
            boolean changed = $composer.B(vm) | $composer.B(dialogFragment);
            Object rememberedValue = $composer.z();
            if (changed || rememberedValue == Composer.Companion.a) {
                DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$1$1 effectBlock = new DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$1$1(vm, dialogFragment, null);
                $composer.s(effectBlock);
                rememberedValue = effectBlock;
            }
            // The key is the constant Unit. The effect is not restarted by a key change, only the
            // stored block varies.
            EffectsKt.e($composer, Unit.INSTANCE, (Function2) rememberedValue);
            // The state is read after the effect is set up, so it never influences whether the
            // effect block is rebuilt.
            DeleteAccountFeedbackUiState deleteAccountFeedbackUiState = (DeleteAccountFeedbackUiState) collectAsStateWithLifecycle.getValue();

            // Each of the next three references is bound to vm and keyed on vm only. The dialog
            // keeps receiving the same instances until the view model changes. Their positions in
            // the stored sequence must not be reordered.
            boolean changed2 = $composer.B(vm);
            Object rememberedValue2 = $composer.z();
            if (changed2 || rememberedValue2 == Composer.Companion.a) {
                DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$2$1 feedbackTextChanged = new DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$2$1(1, vm, DeleteAccountFeedbackDialogFragmentViewModel.class, "onFeedbackTextChanged", "onFeedbackTextChanged(Ljava/lang/String;)V", 0);
                $composer.s(feedbackTextChanged);
                rememberedValue2 = feedbackTextChanged;
            }
            Function1 function1 = (Function1) ((KFunction<?>) rememberedValue2);
            boolean changed3 = $composer.B(vm);
            Object rememberedValue3 = $composer.z();
            if (changed3 || rememberedValue3 == Composer.Companion.a) {
                DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$3$1 cancelClicked = new DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$3$1(0, vm, DeleteAccountFeedbackDialogFragmentViewModel.class, "onCancelClicked", "onCancelClicked()V", 0);
                $composer.s(cancelClicked);
                rememberedValue3 = cancelClicked;
            }
            Function0 function0 = (Function0) ((KFunction<?>) rememberedValue3);
            boolean changed4 = $composer.B(vm);
            Object rememberedValue4 = $composer.z();
            if (changed4 || rememberedValue4 == Composer.Companion.a) {
                DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$4$1 continueClicked = new DeleteAccountFeedbackDialogFragment$onCreateView$1$1$1$1$4$1(0, vm, DeleteAccountFeedbackDialogFragmentViewModel.class, "onContinueClicked", "onContinueClicked()V", 0);
                $composer.s(continueClicked);
                rememberedValue4 = continueClicked;
            }
            DeleteAccountFeedbackDialogComposeKt.DeleteAccountFeedbackDialog(deleteAccountFeedbackUiState, function1, function0, (Function0) ((KFunction<?>) rememberedValue4), $composer, 0);

        } else {
            $composer.G();
        }
        return Unit.INSTANCE;
    }
}
