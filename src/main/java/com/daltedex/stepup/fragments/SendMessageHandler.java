/*
 * Handles the composer's submit callback by turning the entered text into either an edit of an
 * existing message or a new send. The Compose state in state$delegate picks the mode. All further
 * data comes from the view model's mutable screen state, its busy flag and its attachment handler.
 * A send passes, in order: the direct-message gate, a non-empty-input check, a network check and
 * an atomic busy-flag claim. It then goes out through one of three view-model calls, for a GIF
 * selection, a picked image or plain text. Each dispatched request gets a fresh UUID, which is
 * logged with the operation name and passed to the call.
 */
package com.daltedex.stepup.fragments;

import androidx.compose.runtime.State;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget;
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentHandler;
import com.daltedex.stepup.chat.attachment.prepare.PickedImage;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.core.UUIDExtKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenState;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.ComposeHelpersKt;

public final class SendMessageHandler implements Function1 {
    public final ChatFragment fragment;
    /**
     * Compose State holding a ChatScreenState; it is read only to decide between edit and send
     * mode.
     */
    public final State state$delegate;

    public SendMessageHandler(ChatFragment chatFragment, State mutableState) {
        this.fragment = chatFragment;
        this.state$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object textObject) {
        String text = (String) textObject;
        // The mode comes from the Compose state, but the message being edited is read again from
        // the view model's flow below. If that flow has no editing message, the null check skips
        // the edit silently.
        if (((ChatScreenState) this.state$delegate.getValue()).getEditingMessage() != null) {
            ChatViewModel chatViewModel = this.fragment.getChatViewModel();
            // Trimming means "  hi " is saved as "hi", and text made only of whitespace counts as
            // empty.
            String newText = StringsKt.trim((CharSequence) text).toString();
            MutableStateFlow mutableStateFlow = chatViewModel.getMutableScreenState();
            ChatMessageVo chatMessageVo = ((ChatScreenState) mutableStateFlow.getValue()).getEditingMessage();
            if (chatMessageVo != null) {
                boolean hasText = false;
                // Example: for a message with attachments and the remove flag set,
                // removesAttachment is true and keepsAttachment is false, so an empty text skips
                // the edit. For a message with no attachments, both are false and text is
                // required.
                boolean removesAttachment = chatMessageVo.getHasAttachments() && ((ChatScreenState) mutableStateFlow.getValue()).getEditRemovesAttachment();
                boolean keepsAttachment = chatMessageVo.getHasAttachments() & (!removesAttachment);
                if (newText.length() != 0) {
                    hasText = true;
                }
                // An edit goes ahead only if the message would still have content, meaning text or
                // a kept attachment; otherwise nothing happens and no alert is shown.
                if (hasText || keepsAttachment) {
                    if (!NetworkModule.isNetworkAvailable()) {
                        chatViewModel.showAlert(ChatViewModel.Companion.getOfflineMessage());
                    } else {
                        // editMessage clears the edit state on this thread before the edit
                        // coroutine starts.
                        String generateUuid = UUIDExtKt.generateUuid();
                        // The same UUID is passed to editMessage, which ties this log line to that
                        // request.
                        String concat = generateUuid.concat(" editMessage");
                        LoggingExtensionsKt.logInfo(LoggingTag.CHAT, concat);
                        chatViewModel.editMessage(chatMessageVo, newText, removesAttachment, generateUuid);
                    }
                }
            }
        } else {
            ChatViewModel chatViewModel = this.fragment.getChatViewModel();
            MutableStateFlow mutableStateFlow = chatViewModel.getMutableScreenState();
            // Boolean busy flag. It is set to TRUE by the claim below and reset to FALSE here only
            // on the two missing-target failure paths; after a successful dispatch it stays TRUE
            // as far as this method is concerned.
            MutableStateFlow sendInFlight = chatViewModel.getMutableIsBusy();
            ChatAttachmentHandler attachmentHandler = chatViewModel.getAttachmentHandler();
            LoggingTag tag = LoggingTag.CHAT;
            if (AppModule.isFeatureEnabled()) {
                // The raw message text is logged only when the feature flag is on.
                ComposeHelpersKt.logWithTag("D:", "Send:".concat(text), tag);
            }
            DmChatGate dmChatGate = ((ChatScreenState) mutableStateFlow.getValue()).getDmChatGate();
            // An unknown gate only blocks when the screen state does not allow direct messages
            if (dmChatGate instanceof DmChatGate.Unknown ? !((ChatScreenState) mutableStateFlow.getValue()).getAssumeChatEnabled()
                    : dmChatGate instanceof DmChatGate.Disabled) {
                if (AppModule.isFeatureEnabled()) {
                    LoggingExtensionsKt.logInfo(tag, "D:Send blocked: dm chat blocked");
                }
            } else {
                String trimmedText = StringsKt.trim((CharSequence) text).toString();
                // Input counts as non-empty if it has trimmed text, a picked image or a GIF
                // selection; with none of these, the submit is ignored without logging.
                if (trimmedText.length() != 0 || attachmentHandler.getPickedImage() != null || attachmentHandler.getKlipySelection() != null) {
                    if (!NetworkModule.isNetworkAvailable()) {
                        if (AppModule.isFeatureEnabled()) {
                            LoggingExtensionsKt.logInfo(tag, "D:Send:no_internet");
                        }
                        chatViewModel.showAlert(ChatViewModel.Companion.getOfflineMessage());
                    } else {
                        Boolean notSending = Boolean.FALSE;
                        // Only one send may be in flight at a time
                        if (!sendInFlight.compareAndSet(notSending, Boolean.TRUE)) {
                            if (AppModule.isFeatureEnabled()) {
                                LoggingExtensionsKt.logInfo(tag, "D:Send blocked: send in flight");
                            }
                        } else {
                            // A GIF selection takes precedence, so if both a GIF and an image are
                            // attached, only the GIF is sent.
                            KlipySelection klipySelection = attachmentHandler.getKlipySelection();
                            if (klipySelection != null) {
                                if (chatViewModel.getAttachmentTarget() == null) {
                                    // The flag is released before reporting the failure; without
                                    // this, every later send would fail the claim and be dropped.
                                    sendInFlight.setValue(notSending);
                                    // The error text comes from an app string resource and is
                                    // handed to onSendFailed together with the trimmed text.
                                    String error = AppModule.getApplicationContext().getString(2131886880);
                                    chatViewModel.onSendFailed(trimmedText, error);
                                } else {
                                    String requestId = UUIDExtKt.generateUuid();
                                    ChatReplyInfoVo replyInfo = ((ChatScreenState) mutableStateFlow.getValue()).getReplyingTo();
                                    // The reply id is null when no reply is being composed.
                                    String replyToId = replyInfo != null ? replyInfo.getId() : null;
                                    LoggingExtensionsKt.logInfo(tag, requestId.concat(" sendWithKlipyGif"));
                                    chatViewModel.sendWithKlipyGif(requestId, trimmedText, replyToId, klipySelection);
                                }
                            } else if (attachmentHandler.getPickedImage() != null) {
                                ChatAttachmentTarget target = chatViewModel.getAttachmentTarget();
                                if (target == null) {
                                    sendInFlight.setValue(notSending);
                                    String error = AppModule.getApplicationContext().getString(2131886880);
                                    chatViewModel.onSendFailed(trimmedText, error);
                                } else {
                                    String requestId = UUIDExtKt.generateUuid();
                                    ChatReplyInfoVo replyInfo = ((ChatScreenState) mutableStateFlow.getValue()).getReplyingTo();
                                    String replyToId = replyInfo != null ? replyInfo.getId() : null;
                                    PickedImage pickedImage = attachmentHandler.getPickedImage();
                                    // The picked image is read again, so a null here is tolerated
                                    // and simply passes a null fileName.
                                    String fileName = pickedImage != null ? pickedImage.getAnalyticsSource() : null;
                                    LoggingExtensionsKt.logInfo(tag, requestId.concat(" sendWithAttachment"));
                                    // The target is cast to ChatAttachmentTarget.Direct, so any
                                    // other target subtype throws ClassCastException here.
                                    chatViewModel.sendWithAttachment(requestId,
                                            (ChatAttachmentTarget.Direct) target, trimmedText, fileName, replyToId);
                                }
                            } else {
                                // Reached only when neither attachment is set at these checks, so
                                // the trimmed text was non-empty at the earlier input check.
                                ChatReplyInfoVo replyInfo = ((ChatScreenState) mutableStateFlow.getValue()).getReplyingTo();
                                String replyToId = replyInfo != null ? replyInfo.getId() : null;
                                String requestId = UUIDExtKt.generateUuid();
                                LoggingExtensionsKt.logInfo(tag, requestId.concat(" sendMessage"));
                                chatViewModel.sendMessage(requestId, trimmedText, replyToId);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
