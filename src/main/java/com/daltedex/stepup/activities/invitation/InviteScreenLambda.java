/*
 * Compose content lambda for the invite dialog. It reads the current InviteUiState from the held
 * State and renders InviteComposableKt.InviteScreen with two callbacks: one calls the view model's
 * shareLink, the other is an InviteDismissAction built from the fragment. Both callbacks are kept
 * in composer slots, so recomposition reuses the same function objects until the view model or
 * fragment instance changes.
 */
package com.daltedex.stepup.activities.invitation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.InviteDismissAction;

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
        // The composer decides from the low two bits of $changed whether the body must run; a
        // value of 2 in those bits means the caller reported no change, and only then may the
        // group be skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            InviteUiState inviteUiState = (InviteUiState) uiState.getValue();
            InviteDialogFragment inviteDialogFragment = fragment;
            InviteViewModel viewModel = inviteDialogFragment.getViewModel();
            boolean changed = $composer.changedInstance(viewModel);
            Object rememberedValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuild the share callback only when the view model instance differs from the
            // recorded one or the slot is still empty on first composition; otherwise InviteScreen
            // receives the same cached lambda.
            if (changed || rememberedValue == empty) {
                Function0<Unit> shareLinkFunction = () -> { viewModel.shareLink(); return Unit.INSTANCE; };
                $composer.updateRememberedValue(shareLinkFunction);
                rememberedValue = shareLinkFunction;
            }
            Function0 function0 =
                    (Function0) rememberedValue;
            boolean changed2 = $composer.changedInstance(inviteDialogFragment);
            Object rememberedValue2 = $composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                // Cached under the same rule as the share callback, but keyed on the fragment, and
                // built with the constant 28.
                rememberedValue2 = new InviteDismissAction(inviteDialogFragment, 28);
                $composer.updateRememberedValue(rememberedValue2);
            }
            InviteComposableKt.InviteScreen(inviteUiState, function0, (Function0) rememberedValue2, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
