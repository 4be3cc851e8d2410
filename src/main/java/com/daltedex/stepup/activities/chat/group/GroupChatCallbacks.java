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
 * rename, 2 the chat toggle, 3 the taunt toggle and 4 the mystery mode toggle. Any other value
 * sends the composed message.
 */
public final class GroupChatCallbacks implements Function1 {
    public final int variant;
    public final GroupChatActivity activity;

    public GroupChatCallbacks(GroupChatActivity groupChatActivity, int i) {
        this.variant = i;
        this.activity = groupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        GroupChatActivity activity = this.activity;
        switch (variant) {
            case 0:
                {
                    MuteOption muteOption = (MuteOption) input;
                    // getClass() throws NullPointerException on a null option, so a null option
                    // fails before any state changes.
                    muteOption.getClass();
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    // The mute flag is read before anything changes and is passed to both
                    // continuations.
                    boolean isMuted = ((GroupChatInputState) viewModel.mutableInputState.getValue()).isMuted();
                    MutableStateFlow uiState = viewModel.mutableUiState;
                    // The UI state copy is applied before the request is launched, so the screen
                    // updates without waiting for the server.
                    uiState.setValue(GroupChatActivityUIState.copy$default((GroupChatActivityUIState) uiState.getValue(), null, false, false,
                            null, null, false, false, null, null, false, null, false, false, false, null, null, false,
                            false, 0, false, null, null, null, false, null, null, false, null, null, null, -65));
                    CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                            new GroupChatActivityViewModelOnMuteOptionSelected1(viewModel, isMuted, muteOption),
                            new GroupChatActivityViewModelOnMuteOptionSelected2(viewModel, isMuted));
                    return unit;
                }
            case 1:
                {
                    String newGroupName = (String) input;
                    newGroupName.getClass();
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    // The checks run in order: offline first, then the name check. Either one
                    // shows an alert and sends nothing.
                    if (!NetworkModule.isNetworkAvailable()) {
                        StepUpApplication stepUpApplication = AppModule.getApplicationContext();
                        GroupChatActivityViewModel.showAlert$default(viewModel, null, AppModule.getApplicationContext().getString(2131886251), null, 5);
                    } else if (StringsKt.isBlank(newGroupName)) {
                        StepUpApplication stepUpApplication = AppModule.getApplicationContext();
                        GroupChatActivityViewModel.showAlert$default(viewModel, null, AppModule.getApplicationContext().getString(2131886712), null, 5);
                    } else {
                        String originalGroupName = ((GroupChatInputState) inputState.getValue()).getGroupName();
                        // If the new name equals the current one, no state change and no request
                        // happen.
                        if (!newGroupName.equals(originalGroupName)) {
                            // The new name is written to the input state before the server call.
                            // The original name goes to both continuations, so it is still
                            // available once the state holds the new one.
                            inputState.setValue(GroupChatInputState.copy$default((GroupChatInputState) inputState.getValue(), null, newGroupName, false, false,
                                    false, false, false, null, null, null, null, null, 16379));
                            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                    GroupChatActivityViewModelUpdateGroupNameToServer1Kt.updateGroupNameToServerBlock(viewModel, newGroupName, originalGroupName),
                                    GroupChatActivityViewModelUpdateGroupNameToServer2Kt.updateGroupNameToServerFailureBlock(viewModel, originalGroupName, newGroupName));
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    boolean enabled = (Boolean) input;
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    // When the requested value already matches the current one, nothing happens,
                    // so a repeated event sends no request.
                    if (enabled != ((GroupChatInputState) inputState.getValue()).isChatEnabled()) {
                        // previous is captured before the request, and both continuations receive
                        // the value held before the change.
                        boolean previous = ((GroupChatInputState) inputState.getValue()).isChatEnabled();
                        // When offline, this path sends a toast command rather than an alert,
                        // unlike the rename path, and isChatEnabled stays as it was.
                        if (!NetworkModule.isNetworkAvailable()) {
                            StepUpApplication stepUpApplication = AppModule.getApplicationContext();
                            String message = ComposeHelpersKt.getStringRes(2131886251);
                            viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(message));
                        } else {
                            String groupId = ((GroupChatInputState) inputState.getValue()).getGroupId();
                            // groupId is read once and passed to both continuations, so both act
                            // on the same group.
                            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                    GroupChatActivityViewModelUpdateIsChatEnableToServer1Kt.updateIsChatEnableToServerBlock(viewModel, previous, enabled,
                                    groupId),
                                    ChatEnableErrorHandlerKt.chatEnableFailureBlock(groupId, viewModel, previous));
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    boolean enabled = (Boolean) input;
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    // This follows the chat toggle, but enabled and previous go to the first
                    // continuation in the opposite order from case 2. Check each constructor's
                    // parameter order when editing.
                    if (enabled != ((GroupChatInputState) inputState.getValue()).isTauntEnabled()) {
                        boolean previous = ((GroupChatInputState) inputState.getValue()).isTauntEnabled();
                        if (!NetworkModule.isNetworkAvailable()) {
                            StepUpApplication stepUpApplication = AppModule.getApplicationContext();
                            String message = ComposeHelpersKt.getStringRes(2131886251);
                            viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(message));
                        } else {
                            String groupId = ((GroupChatInputState) inputState.getValue()).getGroupId();
                            CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                    TauntUpdateKt.tauntUpdateBlock(viewModel, enabled,
                                    previous, groupId),
                                    TauntErrorHandlerKt.tauntFailureBlock(groupId, viewModel, previous));
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    boolean enabled = (Boolean) input;
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    // This follows the same pattern and argument order as the taunt toggle.
                    if (enabled != ((GroupChatInputState) inputState.getValue()).isMysteryModeEnabled()) {
                        boolean previous = ((GroupChatInputState) inputState.getValue()).isMysteryModeEnabled();
                        if (!NetworkModule.isNetworkAvailable()) {
                            StepUpApplication stepUpApplication = AppModule.getApplicationContext();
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
                    return unit;
                }
            default:
                {
                    String text = (String) input;
                    text.getClass();
                    GroupChatActivityViewModel viewModel = activity.getViewModel();
                    MutableStateFlow inputState = viewModel.mutableInputState;
                    MutableStateFlow loading = viewModel.mutableLoading;
                    ChatAttachmentHandler chatAttachmentHandler = viewModel.attachmentHandler;
                    // A message with no text is still sent when there is a preview image or a
                    // Klipy selection.
                    boolean hasAttachment = chatAttachmentHandler.previewBitmap != null || chatAttachmentHandler.klipySelection != null;
                    String trimmedText = StringsKt.trim((CharSequence) text).toString();
                    // Nothing happens when trimmedText is empty and there is no attachment. In
                    // that case the loading flag is not touched.
                    if (trimmedText.length() != 0 || hasAttachment) {
                        Boolean notSending = Boolean.FALSE;
                        // Only one send may be in flight at a time
                        if (!loading.compareAndSet(notSending, Boolean.TRUE)) {
                            // A send that loses the compare-and-set is dropped. It is logged only
                            // when the feature check passes.
                            LoggingTag loggingTag = LoggingTag.CHAT;
                            StepUpApplication stepUpApplication = AppModule.getApplicationContext();
                            if (AppModule.isFeatureEnabled()) {
                                LoggingExtensionsKt.logInfo(loggingTag, "D:Send blocked: send in flight");
                            }
                        } else {
                            // When both are present, a Klipy selection takes priority over an
                            // image attachment.
                            KlipySelection klipySelection = chatAttachmentHandler.klipySelection;
                            if (klipySelection != null) {
                                String gifText = StringsKt.trim((CharSequence) text).toString();
                                // Without an attachment target, the loading flag is reset before
                                // the alert. Otherwise every later send would be refused by the
                                // compare-and-set.
                                if (viewModel.getChatAttachmentTarget() == null) {
                                    loading.setValue(notSending);
                                    StepUpApplication stepUpApplication = AppModule.getApplicationContext();
                                    String string = AppModule.getApplicationContext().getString(2131886880);
                                    string.getClass();
                                    viewModel.showMessageAlert(gifText, string);
                                } else {
                                    // Each send gets a fresh id, which also prefixes its log line.
                                    String messageId = UUIDExtKt.generateUuid();
                                    ChatReplyInfoVo replyInfo = ((GroupChatInputState) inputState.getValue()).getChatBoxReplyPreviewInfo();
                                    // The reply target comes from the reply preview. It is null
                                    // when the message is not a reply.
                                    String replyToId = replyInfo != null ? replyInfo.messageId : null;
                                    LoggingExtensionsKt.logInfo(LoggingTag.CHAT, messageId.concat(" sendWithKlipyGif"));
                                    Job job = CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                            GroupChatSendWithKlipyGifKt.sendWithKlipyGifBlock(messageId, gifText, klipySelection, viewModel, replyToId), GroupChatSendWithKlipyGifErrorKt.sendWithKlipyGifFailureBlock());
                                    // Each send path attaches its own completion handler variant:
                                    // 2 for the GIF path, 1 for attachments and 3 for plain text.
                                    GroupChatErrorHandler2 onCompletion = new GroupChatErrorHandler2(viewModel, 2);
                                    ((JobSupport) job).q(onCompletion);
                                }
                            } else if (hasAttachment) {
                                ChatAttachmentTarget chatAttachmentTarget = viewModel.getChatAttachmentTarget();
                                if (chatAttachmentTarget == null) {
                                    loading.setValue(notSending);
                                    StepUpApplication stepUpApplication = AppModule.getApplicationContext();
                                    String string = AppModule.getApplicationContext().getString(2131886880);
                                    string.getClass();
                                    viewModel.showMessageAlert(text, string);
                                } else {
                                    String messageId = UUIDExtKt.generateUuid();
                                    String attachmentText = StringsKt.trim((CharSequence) text).toString();
                                    ChatReplyInfoVo replyInfo = ((GroupChatInputState) inputState.getValue()).getChatBoxReplyPreviewInfo();
                                    String replyToId = replyInfo != null ? replyInfo.messageId : null;
                                    PickedImage pickedImage = chatAttachmentHandler.pickedImage;
                                    // The alt text is null when no image was picked.
                                    String altText = pickedImage != null ? pickedImage.altText : null;
                                    LoggingExtensionsKt.logInfo(LoggingTag.CHAT, messageId.concat(" sendWithAttachment"));
                                    CloseableCoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                                    // The target must be a ChatAttachmentTarget.Group. Any other
                                    // subtype throws ClassCastException here, after the loading
                                    // flag is already set.
                                    ChatAttachmentTarget.Group group = (ChatAttachmentTarget.Group) chatAttachmentTarget;
                                    Job job = CoroutineExtensionsKt.launchIO(scope,
                                            GroupChatSendWithAttachmentKt.sendWithAttachmentBlock(viewModel, messageId, group, attachmentText,
                                            altText, replyToId), GroupChatSendWithAttachmentErrorKt.sendWithAttachmentFailureBlock());
                                    GroupChatErrorHandler2 onCompletion = new GroupChatErrorHandler2(viewModel, 1);
                                    ((JobSupport) job).q(onCompletion);
                                }
                            } else {
                                // The text-only path sends trimmedText, while the GIF and
                                // attachment paths recompute their text from text.
                                String messageId = UUIDExtKt.generateUuid();
                                LoggingExtensionsKt.logInfo(LoggingTag.CHAT, messageId.concat(" sendChatMessage"));
                                Job job = CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                                        new GroupChatActivityViewModelSendTextMessage1(viewModel, messageId, trimmedText),
                                        new GroupChatActivityViewModelSendTextMessage2());
                                GroupChatErrorHandler2 onCompletion = new GroupChatErrorHandler2(viewModel, 3);
                                ((JobSupport) job).q(onCompletion);
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
