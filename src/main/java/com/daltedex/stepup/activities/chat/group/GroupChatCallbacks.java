/*
 * Routes single-value inputs from the group chat screen to the activity's view model, with the
 * variant fixed at construction picking the handler. Each handler fetches the view model at call
 * time and compares the input with the view model's input state. Where a request is due, it is
 * launched through launchIO with a work block and a failure block built from the same values. The
 * rename and the three toggles check connectivity through NetworkModule before launching; the mute
 * handler does not. State changes made here go through copy of the whole state object, so every
 * other field is carried over unchanged.
 */
package com.daltedex.stepup.activities.chat.group;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget;
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentHandler;
import com.daltedex.stepup.chat.attachment.prepare.PickedImage;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.core.UUIDExtKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.stepmodel.MuteOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.ComposeHelpersKt;
import unnamed.GroupChatErrorHandler2;

/**
 * One-argument activity callbacks, chosen by variant. Variant 0 is the mute option, 1 the group
 * rename, 2 the chat toggle, 3 the taunt toggle and any other value the mystery mode toggle.
 */
public final class GroupChatCallbacks implements Function1 {
    /**
     * Selects the branch in invoke; it is final, so one instance always runs the same handler.
     */
    public final int variant;
    /**
     * The view model is fetched from this activity on each call instead of being stored here.
     */
    public final GroupChatActivity activity;

    public GroupChatCallbacks(GroupChatActivity groupChatActivity, int variant) {
        this.variant = variant;
        this.activity = groupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        GroupChatActivity activity = this.activity;
        switch (this.variant) {
            case 0:
                {
                    MuteOption muteOption = (MuteOption) input;
                    // Casting and then calling getClass rejects a null option with a
                    // NullPointerException before any state is touched.
                    muteOption.getClass();
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    // The mute flag is read from the input state before the UI change and handed
                    // to both blocks, so they see the value from the moment of the tap.
                    boolean isMuted = viewModel.mutableInputState.getValue().isMuted();
                    MutableStateFlow uiState = viewModel.mutableUiState;
                    GroupChatActivityUIState current = (GroupChatActivityUIState) uiState.getValue();
                    // Rebuilds the UI state with every field read back from current except the
                    // seventh argument, which is forced to false; isMuted itself is passed through
                    // unchanged, so the mute flag is not flipped here.
                    uiState.setValue(current.copy(current.getCurrentUserId(), current.isLoading(), current.isLoadingOlderMessage(), current.getMessageState(), current.getItems(), current.isRefreshing(), false, current.getShouldScrollToBottom(), current.getEditingMessage(), current.getEditMessageTypingText(), current.getEditRemovesAttachment(), current.getDeleteDialogMessageId(), current.getSettingsLoading(), current.getCustomDateRangeLoading(), current.getCustomDateRangeLocalEnabled(), current.getCustomDateRangeLocalStartDateMillis(), current.getCustomDateRangeLocalEndDateMillis(), current.getGroupGoalLoading(), current.getGroupGoalLocalEnabled(), current.getGroupGoalLocalSteps(), current.getBannedPeopleLoading(), current.getBannedPeopleList(), current.getBannedPeopleMessageState(), current.getCurrentScreen(), current.isUserAdmin(), current.getShowOnlySettingsScreen(), current.getGroupWithUserCount(), current.getCanEditMemberChat(), current.isFetchingReplyMessage(), current.getReactionDetailVo(), current.getUserIdToDisplayName(), current.getUserIdToProfilePictureUrl(), current.isMuted(), current.isEmpty(), current.getAlert(), current.isDeletingGroup(), current.isDeletingMessage(), current.isScrollingToMessage(), current.isSubmittingEdit(), current.getHasReactedMessageId()));
                    // With no connectivity check, this request is launched on every call; only the
                    // work block gets the chosen option, while the failure block gets the earlier
                    // mute flag.
                    CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                            new GroupChatActivityViewModelOnMuteOptionSelected1(viewModel, isMuted, muteOption),
                            new GroupChatActivityViewModelOnMuteOptionSelected2(viewModel, isMuted));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String newGroupName = (String) input;
                    newGroupName.getClass();
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    // Connectivity is checked before blankness, so offline a blank name still
                    // shows the offline alert, not the blank-name one.
                    if (!NetworkModule.INSTANCE.isNetworkAvailable()) {
                        GroupChatActivityViewModel.showAlert(viewModel, null, AppModule.getApplicationContext().getString(2131886251));
                    } else if (StringsKt.isBlank(newGroupName)) {
                        GroupChatActivityViewModel.showAlert(viewModel, null, AppModule.getApplicationContext().getString(2131886712));
                    } else {
                        // The name from before the edit is captured first, so both blocks can
                        // still be given it after the input state is overwritten.
                        String originalGroupName = ((GroupChatInputState) inputState.getValue()).getGroupName();
                        // An unchanged name, e.g. "Walkers" to "Walkers", ends here with no alert
                        // and no request; equals is case-sensitive, so "walkers" counts as a
                        // change.
                        if (!newGroupName.equals(originalGroupName)) {
                            GroupChatInputState currentInput = (GroupChatInputState) inputState.getValue();
                            // The new name is written into the input state before the request
                            // runs, so the input state already holds it while the request is in
                            // flight.
                            inputState.setValue(currentInput.copy(currentInput.getMessage(), currentInput.getGroupId(), newGroupName, currentInput.isMuted(), currentInput.isChatEnabled(), currentInput.isTauntEnabled(), currentInput.isMysteryModeEnabled(), currentInput.getCustomDateEnabled(), currentInput.getCustomStartDate(), currentInput.getCustomEndDate(), currentInput.getGroupGoalSteps(), currentInput.getFriendInteraction(), currentInput.getChatBoxReplyPreviewInfo(), currentInput.getGoToMessageId()));
                            // The failure block takes the original name first and the new name
                            // second, the reverse of the work block's order.
                            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                    GroupChatActivityViewModelUpdateGroupNameToServer1Kt.updateGroupNameToServerBlock(viewModel, newGroupName, originalGroupName),
                                    GroupChatActivityViewModelUpdateGroupNameToServer2Kt.updateGroupNameToServerFailureBlock(viewModel, originalGroupName, newGroupName));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Unboxing the input throws a NullPointerException if it is null.
                    boolean enabled = (Boolean) input;
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    // A value equal to the stored flag is ignored, so repeated taps with the same
                    // value launch nothing.
                    if (enabled != ((GroupChatInputState) inputState.getValue()).isChatEnabled()) {
                        // Since this runs only when enabled differs from the stored flag, previous
                        // is always the opposite of enabled: turning chat off from true gives
                        // enabled false, previous true.
                        boolean previous = ((GroupChatInputState) inputState.getValue()).isChatEnabled();
                        if (!NetworkModule.INSTANCE.isNetworkAvailable()) {
                            // Offline, the toggles raise a toast through a UI command, while the
                            // rename uses showAlert with the same string resource; the input state
                            // keeps its old flag.
                            String message = ComposeHelpersKt.getStringRes(2131886251);
                            viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(message));
                        } else {
                            String groupId = ((GroupChatInputState) inputState.getValue()).getGroupId();
                            // Unlike the rename, the input state is not changed before launching;
                            // the work block gets previous before enabled with the group id last,
                            // and the failure block gets the group id first.
                            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                    GroupChatActivityViewModelUpdateIsChatEnableToServer1Kt.updateIsChatEnableToServerBlock(viewModel, previous, enabled,
                                    groupId),
                                    ChatEnableErrorHandlerKt.chatEnableFailureBlock(groupId, viewModel, previous));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    boolean enabled = (Boolean) input;
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    if (enabled != ((GroupChatInputState) inputState.getValue()).isTauntEnabled()) {
                        // As with the chat toggle, previous is always the opposite of enabled
                        // here.
                        boolean previous = ((GroupChatInputState) inputState.getValue()).isTauntEnabled();
                        if (!NetworkModule.INSTANCE.isNetworkAvailable()) {
                            String message = ComposeHelpersKt.getStringRes(2131886251);
                            viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(message));
                        } else {
                            String groupId = ((GroupChatInputState) inputState.getValue()).getGroupId();
                            // Argument order differs from the chat toggle: enabled comes before
                            // previous in this work block.
                            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                    TauntUpdateKt.tauntUpdateBlock(viewModel, enabled,
                                    previous, groupId),
                                    TauntErrorHandlerKt.tauntFailureBlock(groupId, viewModel, previous));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean enabled = (Boolean) input;
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    // Same compare-then-launch steps as the taunt branch, keyed on the mystery
                    // mode flag; enabled again precedes previous in the work block.
                    if (enabled != ((GroupChatInputState) inputState.getValue()).isMysteryModeEnabled()) {
                        boolean previous = ((GroupChatInputState) inputState.getValue()).isMysteryModeEnabled();
                        if (!NetworkModule.INSTANCE.isNetworkAvailable()) {
                            String message = ComposeHelpersKt.getStringRes(2131886251);
                            viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(message));
                        } else {
                            String groupId = ((GroupChatInputState) inputState.getValue()).getGroupId();
                            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                    MysteryModeUpdateKt.mysteryModeUpdateBlock(viewModel,
                                    enabled, previous, groupId),
                                    MysteryModeErrorHandlerKt.mysteryModeFailureBlock(groupId, viewModel, previous));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
