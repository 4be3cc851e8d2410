/*
 * Runs one of five group-chat operations, picked by the kind given at construction, each time it
 * is invoked as a no-argument callback. Kinds 0 to 3 expect target to be a GroupChatActivity and
 * act on its view model. Any other kind expects target to be the view model itself and deletes the
 * group on the server. Each operation reads what it needs from the view model's input and UI state
 * flows at call time, then launches work in the view model's scope with a work block and a failure
 * block.
 */
package com.daltedex.stepup.activities.chat.group;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo;
import com.daltedex.stepup.network.NetworkModule;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.MiscUtils;
import unnamed.ComposeHelpersKt;

public final class GroupChatActionRunner implements Function0<Unit> {
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target, then kind. A target of the wrong type for its kind fails with a
     * ClassCastException only when invoke runs.
     */
    public GroupChatActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        Unit alert = Unit.INSTANCE;
        Object followerDetailFriendProvider = this.target;
        switch (kind) {
            // Kind 0 removes the reaction shown in the reaction detail; nothing happens when no
            // detail is open or the group id is empty.
            case 0: {
                GroupChatActivity activity = (GroupChatActivity) followerDetailFriendProvider;
                GroupChatActivityViewModel viewModel = activity.getViewModel();
                ReactionDetailVo detail = viewModel.mutableUiState.getValue().getReactionDetailVo();
                if (detail != null) {
                    String gid = viewModel.mutableInputState.getValue().getGroupId();
                    if (gid.length() != 0) {
                        String messageId = detail.getMessageId();
                        LoggingTag loggingTag = LoggingTag.CHAT;
                        // The debug line is written only when AppModule.isFeatureEnabled() returns
                        // true; the removal is launched either way.
                        if (AppModule.isFeatureEnabled()) {
                            String string = MiscUtils.INSTANCE.joinTwo("Remove reaction messageId:", messageId);
                            String string2 = "D:";
                            ComposeHelpersKt.logWithTag(string2, string, loggingTag);
                        }
                        // The detail, message id and group id are captured now, so later state
                        // changes do not alter this removal.
                        CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                RemoveReactionFromListAndDetailsBlockKt.removeReactionFromListAndDetailsBlock(viewModel, detail,
                                        messageId, gid),
                                RemoveReactionFromDetailsFailureKt.removeReactionFromDetailsFailureBlock(messageId));
                    }
                }
                return alert;
            }
            // Kind 1 saves a custom date range. The group id and both state snapshots are taken
            // before the network check.
            case 1: {
                GroupChatActivity activity = (GroupChatActivity) followerDetailFriendProvider;
                GroupChatActivityViewModel viewModel2 = activity.getViewModel();
                MutableStateFlow inputFlow = viewModel2.mutableInputState;
                String gid = ((GroupChatInputState) inputFlow.getValue()).getGroupId();
                GroupChatInputState state = (GroupChatInputState) inputFlow.getValue();
                GroupChatActivityUIState uiStateValue = viewModel2.mutableUiState.getValue();
                // Without a network, nothing is launched and an alert built from the string
                // resource is shown instead. With a network, both blocks get the snapshots, so
                // edits made after the tap are not included.
                if (!NetworkModule.INSTANCE.isNetworkAvailable()) {
                    String string3 = AppModule.getApplicationContext().getString(2131886251);
                    GroupChatActivityViewModel.showAlert(viewModel2, string3, null);
                } else {
                    CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel2),
                            new GroupChatActivityViewModelSaveCustomDateRange1(uiStateValue, viewModel2, state, gid),
                            new GroupChatActivityViewModelSaveCustomDateRange2(uiStateValue, viewModel2, state, gid));
                }
                return alert;
            }
            // Kind 2 takes the same steps as kind 1 but launches the group-goal save.
            case 2: {
                GroupChatActivity activity = (GroupChatActivity) followerDetailFriendProvider;
                GroupChatActivityViewModel viewModel3 = activity.getViewModel();
                MutableStateFlow inputFlow = viewModel3.mutableInputState;
                String gid = ((GroupChatInputState) inputFlow.getValue()).getGroupId();
                GroupChatInputState state2 = (GroupChatInputState) inputFlow.getValue();
                GroupChatActivityUIState uiStateValue2 = viewModel3.mutableUiState.getValue();
                if (!NetworkModule.INSTANCE.isNetworkAvailable()) {
                    String string4 = AppModule.getApplicationContext().getString(2131886251);
                    GroupChatActivityViewModel.showAlert(viewModel3, string4, null);
                } else {
                    CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel3),
                            new GroupChatActivityViewModelSaveGroupGoal1(uiStateValue2, viewModel3, state2, gid),
                            new GroupChatActivityViewModelSaveGroupGoal2(uiStateValue2, viewModel3, state2, gid));
                }
                return alert;
            }
            // Kind 3 reads the mute flag once and hands that same value to the work block and the
            // failure block, so both act on the value seen at the tap.
            case 3: {
                GroupChatActivity activity = (GroupChatActivity) followerDetailFriendProvider;
                GroupChatActivityViewModel viewModel4 = activity.getViewModel();
                boolean isMuted = viewModel4.mutableInputState.getValue().isMuted();
                CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel4),
                        UnMuteIconClickedKt.unMuteIconClickedBlock(viewModel4, isMuted),
                        UnMuteIconClickedErrorHandlerKt.unMuteIconClickedFailureBlock(viewModel4, isMuted));
                return alert;
            }
            // Reached by any kind other than 0 to 3, such as 4 or -1; target must then be a
            // GroupChatActivityViewModel, not the activity.
            default: {
                GroupChatActivityViewModel viewModel = (GroupChatActivityViewModel) followerDetailFriendProvider;
                CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                        DeleteGroupServerKt.deleteGroupServerBlock(viewModel),
                        DeleteGroupServerFailureKt.deleteGroupServerFailureBlock(viewModel));
                return alert;
            }
        }
    }
}
