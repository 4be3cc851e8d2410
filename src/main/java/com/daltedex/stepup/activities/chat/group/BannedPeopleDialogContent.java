/*
 * Renders the banned-people navigation destination and, on top of it, an unban confirmation
 * dialog. Each invocation runs the fetch effect, draws the list from the activity's UI and input
 * state, and keeps a remembered MutableState for the person picked for unbanning. While that state
 * is null, only the list is composed. Once it holds a person, an alert dialog is built whose
 * confirm button runs UnbanUserAction, which launches the unban and sets the state back to null,
 * so the dialog is gone on the next composition.
 */
package com.daltedex.stepup.activities.chat.group;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogDefaults;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.base.adapters.ui.ShowAlertDismissAction;
import com.daltedex.stepup.base.compose.MessagingState;
import com.daltedex.stepup.stepmodel.FriendInformation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import unnamed.ClearStateAction;
import unnamed.StateUpdateLambda;

/**
 * Navigation destination content that shows the banned people list and,
 * once a person is picked, the unban confirmation dialog.
 */
public final class BannedPeopleDialogContent
        implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    /**
     * Kept as State holders, not values: invoke reads getValue() on every composition, so each
     * recomposition sees the current UI and input state.
     */
    public final GroupChatActivity activity;
    public final State<GroupChatActivityUIState> uiState;
    public final State<GroupChatInputState> inputState;
    public final NavHostController navController;

    public BannedPeopleDialogContent(GroupChatActivity activity,
            State<GroupChatActivityUIState> uiState,
            State<GroupChatInputState> inputState,
            NavHostController navController) {
        this.activity = activity;
        this.uiState = uiState;
        this.inputState = inputState;
        this.navController = navController;
    }

    @Override
    public Unit invoke(
            AnimatedContentScope animatedContentScope,
            NavBackStackEntry navBackStackEntry,
            Composer composer,
            Integer changedFlags) {
        GroupChatActivity activity = this.activity;
        // Composer.Empty is what rememberedValue returns for a slot never written, so each
        // comparison with empty below means this slot is being filled for the first time.
        Object empty = Composer.Companion.getEmpty();
        // Composed on every invocation, before the list, whether or not the dialog is showing.
        FetchBannedPeopleEffectKt.FetchBannedPeopleEffect(activity, composer, 0);

        // Person whose unban has to be confirmed; null while no dialog is shown.
        Object unbanConfirmValue = composer.rememberedValue();
        if (unbanConfirmValue == empty) {
            // Created once and reused across recompositions; with structural equality, assigning
            // an equal FriendInformation does not trigger a recomposition.
            unbanConfirmValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(unbanConfirmValue);
        }
        MutableState<FriendInformation> unbanConfirmDialog = (MutableState<FriendInformation>) unbanConfirmValue;
        State<GroupChatActivityUIState> uiState = this.uiState;
        // Reading these State values during composition subscribes this content to them, so a
        // change in the loading flag, list or message state recomposes it.
        boolean bannedPeopleLoading = uiState.getValue().getBannedPeopleLoading();
        List bannedPeopleList = uiState.getValue().getBannedPeopleList();
        MessagingState bannedPeopleMessageState = uiState.getValue().getBannedPeopleMessageState();
        String groupName = this.inputState.getValue().getGroupName();
        Object bannedPeopleListStateUpdateCallback = composer.rememberedValue();
        if (bannedPeopleListStateUpdateCallback == empty) {
            // Built only on the first composition and bound to the confirm-dialog state, so the
            // list receives the same callback instance every time.
            bannedPeopleListStateUpdateCallback = new StateUpdateLambda(unbanConfirmDialog, 10);
            composer.updateRememberedValue(bannedPeopleListStateUpdateCallback);
        }
        BannedPeopleComposeKt.BannedPeopleCompose(bannedPeopleLoading, bannedPeopleList, bannedPeopleMessageState,
                groupName, (Function1) bannedPeopleListStateUpdateCallback, composer, 0x6000);

        FriendInformation friend = unbanConfirmDialog.getValue();
        // Distinct replace-group keys let Compose tell the empty branch from the dialog branch, so
        // the dialog's remembered slots are dropped when the state returns to null.
        if (friend == null) {
            composer.startReplaceGroup(1527528840);
            composer.endReplaceGroup();
            return Unit.INSTANCE;
        }
        composer.startReplaceGroup(1527528841);
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        String firstName = friend.firstName;
        // The unban action captures friend and activity, so it is rebuilt when either instance
        // differs from the last composition. For example, picking a different person replaces it,
        // and Unban then acts on the new one.
        boolean friendChanged = composer.changedInstance(friend) | composer.changedInstance(activity);
        Object unbanUserAction = composer.rememberedValue();
        if (friendChanged || unbanUserAction == empty) {
            unbanUserAction = new UnbanUserAction(friend, activity, unbanConfirmDialog);
            composer.updateRememberedValue(unbanUserAction);
        }
        Function0<Unit> function0Unban = (Function0<Unit>) unbanUserAction;
        Object cancelAction = composer.rememberedValue();
        if (cancelAction == empty) {
            // Cancel and dismiss depend only on the dialog state, so each is created once.
            cancelAction = new ClearStateAction(unbanConfirmDialog, 16);
            composer.updateRememberedValue(cancelAction);
        }
        Function0 function0Cancel = (Function0) cancelAction;
        // A null first name is passed as an empty string, so the formatted message never contains
        // null.
        String message = context.getString(2131887516, firstName == null ? "" : firstName);
        String confirmLabel = context.getString(2131887517);
        String cancelLabel = context.getString(2131886387);
        // No title; the confirm side carries the unban action and the cancel side the cancel
        // callback, each with the default button colour and a DISMISS action.
        ComposeAlertDialogVo dialogVo = new ComposeAlertDialogVo(null, message, confirmLabel, ShowAlertDismissAction.DISMISS.INSTANCE,
                function0Unban, ComposeAlertDialogDefaults.INSTANCE.getDefaultButtonColorRes(), cancelLabel,
                ShowAlertDismissAction.DISMISS.INSTANCE, function0Cancel, ComposeAlertDialogDefaults.INSTANCE.getDefaultButtonColorRes(),
                ShowAlertDismissAction.DISMISS.INSTANCE, true, true);
        Object dismissAction = composer.rememberedValue();
        if (dismissAction == empty) {
            dismissAction = new ClearStateAction(unbanConfirmDialog, 17);
            composer.updateRememberedValue(dismissAction);
        }
        Function0 function0Dismiss = (Function0) dismissAction;
        ComposeAlertDialogKt.ComposeAlertDialog(dialogVo, this.navController, activity, function0Dismiss, composer,
                0xC00);
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
