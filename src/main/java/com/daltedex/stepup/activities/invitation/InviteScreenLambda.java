package com.daltedex.stepup.activities.invitation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import unnamed.ActionDispatcher3;

/**
 * Hosts the invite screen. It passes the current ui state and two callbacks, one tied to the view
 * model and one to the fragment.
 */
public final class InviteScreenLambda implements Function2 {
    public final State uiState;
    public final InviteDialogFragment fragment;

    public InviteScreenLambda(InviteDialogFragment fragment, MutableState uiState) {
        this.fragment = fragment;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer $composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        // Arithmetic only: the second argument is false just when the low two bits of $changed
        // equal 2. For example, 2 gives false, while 0, 1 and 3 give true.
        if ($composer.r($changed & 1, ($changed & 3) != 2)) {
            InviteUiState inviteUiState = (InviteUiState) uiState.getValue();
            InviteDialogFragment inviteDialogFragment = fragment;
            Object viewModel = inviteDialogFragment.viewModel.getValue();
            boolean changed = $composer.B(viewModel);
            Object rememberedValue = $composer.z();
            Object empty = Composer.Companion.a;
            // The share-link reference is rebuilt only when the view-model check reports a change
            // or nothing is stored yet. Otherwise InviteScreen gets the same instance on every
            // pass.
            if (changed || rememberedValue == empty) {
                InviteDialogFragment$onCreateView$1$1$1$1$1 shareLinkFunction = new InviteDialogFragment$onCreateView$1$1$1$1$1(0, viewModel, InviteViewModel.class, "shareLink", "shareLink()V", 0);
                $composer.s(shareLinkFunction);
                rememberedValue = shareLinkFunction;
            }
            Function0 function0 =
                    (Function0) ((KFunction<?>) rememberedValue);
            // The second callback is keyed on the fragment, not the view model. It is stored after
            // the first, and stored values are matched by position, so keep this order.
            boolean changed2 = $composer.B(inviteDialogFragment);
            Object rememberedValue2 = $composer.z();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new ActionDispatcher3(inviteDialogFragment, 28);
                $composer.s(rememberedValue2);
            }
            InviteComposableKt.InviteScreen(inviteUiState, function0, (Function0) rememberedValue2, $composer, 0);
        } else {
            $composer.G();
        }
        return Unit.INSTANCE;
    }
}
