/*
 * Unbans one person from the group when the unban dialog's confirm button is pressed. It builds a
 * display name from the first and last name and checks the network. It then either shows a toast
 * or launches the unban in the view model's scope with that name, the person's id and type. In
 * both cases it finally sets the dialog state to null.
 */
package com.daltedex.stepup.activities.chat.group;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.core.StringExtKt;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.stepmodel.FriendInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ComposeHelpersKt;

/**
 * Single-purpose holder for the unban confirmation dialog's Unban button.
 * Calls into the VM and clears the dialog state.
 */
public final class UnbanUserAction implements Function0<Unit> {

    public final FriendInformation friend;
    public final GroupChatActivity activity;
    public final MutableState<FriendInformation> dialogState;

    public UnbanUserAction(FriendInformation friend, GroupChatActivity activity,
            MutableState<FriendInformation> dialogState) {
        this.friend = friend;
        this.activity = activity;
        this.dialogState = dialogState;
    }

    @Override
    public Unit invoke() {
        FriendInformation fi = friend;

        String name = StringExtKt.joinNonBlankTrimmed(fi.firstName, fi.lastName);

        GroupChatActivityViewModel viewModel = activity.getViewModel();
        String id = fi.id;
        // These getClass() calls throw a NullPointerException for a null id or type, so such a
        // person fails here before the network check, and the dialog state is left unchanged.
        id.getClass();
        String type = fi.type;
        type.getClass();
        boolean available = NetworkModule.isNetworkAvailable();

        if (!available) {
            String message = ComposeHelpersKt.getStringRes(2131886979);
            viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(message));
        } else {
            final String unbanUserId = id;
            final String unbanFriendDisplayName = name;
            final String unbanUserType = type;
            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                    GroupChatActivityViewModelUnbanUser1Kt.unbanUserBlock(
                            viewModel,
                            unbanFriendDisplayName,
                            unbanUserId,
                            unbanUserType),
                    GroupChatActivityViewModelUnbanUser2Kt.unbanUserFailureBlock(
                            viewModel));
        }
        // Runs after either branch, so the dialog also closes when no network was available and
        // only the toast was shown.
        dialogState.setValue(null);
        return Unit.INSTANCE;
    }
}
