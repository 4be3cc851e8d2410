package unnamed;

import android.os.Bundle;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatInputState;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.chat.attachment.prepare.PickedImage;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenStateKt;
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo;
import com.daltedex.stepup.fragments.v2.GroupDetailFragmentKt;
import com.daltedex.stepup.network.beans.ChatAttachment;
import com.daltedex.stepup.stepmodel.FriendInteraction;
import com.daltedex.stepup.stepmodel.FriendInteractionExtKt;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each instance runs the one action chosen by kind. Input is cast to the type that action expects,
 * so a mismatched kind and input throws ClassCastException. Every action returns Unit except kind
 * 12, which returns a Boolean.
 */
public final class GroupChatActionHandler implements Function1 {
    public final int kind;
    public final GroupChatActivity activity;

    public GroupChatActionHandler(GroupChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int kind = this.kind;
        boolean canEdit = false;
        String cacheKey = null;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        GroupChatActivity groupChatActivity = this.activity;
        switch (kind) {
            case 0:
                // Only the true branch passes groupGoalLocalSteps from the current state along
                // with the flag. Turning off copies nothing from it.
                boolean it = ((Boolean) input).booleanValue();
                MutableStateFlow<GroupChatActivityUIState> mutableStateFlow = groupChatActivity.getViewModel().mutableUiState;
                GroupChatActivityUIState currentUiState = mutableStateFlow.getValue();
                if (!it) {
                    mutableStateFlow.setValue(GroupChatActivityUIState.copy$default(currentUiState, null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -262145));
                } else {
                    mutableStateFlow.setValue(GroupChatActivityUIState.copy$default(currentUiState, null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, true, currentUiState.groupGoalLocalSteps, false, null, null, null, false, null, null, false, null, null, null, -786433));
                }
                return unit;
            case 1:
                ChatMessageVo sender = (ChatMessageVo) input;
                final String senderId = sender.senderId;
                // The profile opens only when both sender id and sender type are present. Missing
                // first or last names become empty strings, and the picture URL is passed as is,
                // null included.
                if (senderId != null) {
                    final String senderType = sender.senderType;
                    if (senderType != null) {
                        String firstName = sender.senderFirstName;
                        final String senderFirstName = firstName == null ? "" : firstName;
                        final String lastName = sender.senderLastName;
                        final String senderLastName = lastName == null ? "" : lastName;
                        final String profilePictureUrl = sender.profilePictureUrl;
                        GroupDetailFragmentKt.openMemberProfile(groupChatActivity, senderId, senderFirstName, senderLastName, senderType, profilePictureUrl, false, 192);
                    }
                }
                return unit;
            case 2:
                ChatMessageVo replied = (ChatMessageVo) input;
                GroupChatActivityViewModel viewModel = groupChatActivity.getViewModel();
                // For your own message the label comes from unknownUserLabel and is never replaced
                // by the fallback, so it can stay null. For other senders, a missing name falls
                // back to the string resource.
                String senderName = replied.isFromMe ? viewModel.unknownUserLabel : replied.senderName;
                if (!replied.isFromMe && senderName == null) {
                    senderName = StringResources.getString(2131886376);
                }
                String replyName = senderName;
                String repliedSenderId = replied.senderId;
                if (repliedSenderId == null) {
                    repliedSenderId = "";
                }
                String replySenderId = repliedSenderId;
                List<ChatAttachment> attachments = replied.attachments;
                ChatAttachment chatAttachment = attachments != null ? (ChatAttachment) CollectionsKt.firstOrNull(attachments) : null;
                MutableStateFlow<GroupChatInputState> inputState = viewModel.mutableInputState;
                GroupChatInputState currentInput = inputState.getValue();
                String messageId = replied.id;
                // A cache key exists only when an attachment was taken from the list, and it
                // combines the message id with the attachment id.
                cacheKey = chatAttachment != null ? ChatAttachment.Companion.cacheKey(replied.id, chatAttachment.getId()) : null;
                String message = replied.message;
                boolean fromMe = replied.isFromMe;
                // A Klipy GIF is reported through its own flag, so hasPlainAttachment and
                // hasKlipyGifAttachment are never both true.
                boolean hasPlainAttachment = replied.hasAttachments() && !replied.hasKlipyGifAttachment();
                boolean hasKlipyGifAttachment = replied.hasKlipyGifAttachment();
                // Flagged messages get no thumbnail in the reply preview, even when an attachment
                // exists.
                String thumbUrl = (replied.isModerationFlagged() || chatAttachment == null) ? null : chatAttachment.getThumbUrl();
                boolean isModerationFlagged = replied.isModerationFlagged();
                inputState.setValue(GroupChatInputState.copy$default(currentInput, null, null, false, false, false, false, false, null, null, null, null, new ChatReplyInfoVo(messageId, replyName, message, replySenderId, false, fromMe, hasPlainAttachment, hasKlipyGifAttachment, thumbUrl, cacheKey, isModerationFlagged), 12287));
                return unit;
            case 3:
                String targetMessageId = (String) input;
                groupChatActivity.getViewModel().onClickScrollToMessageId(targetMessageId);
                return unit;
            case 4:
                ChatMessageVo reactedMessage = (ChatMessageVo) input;
                GroupChatActivityViewModel reactionViewModel = groupChatActivity.getViewModel();
                Map reactions = reactedMessage.reactions;
                // Null reactions count as empty. With no reactions the UI state is left untouched,
                // so no detail is shown.
                if (reactions == null) {
                    reactions = MapsKt.emptyMap();
                }
                if (reactions.isEmpty()) {
                    return unit;
                }
                String fallbackName = StringResources.getString(2131886376);
                String currentUserId = reactionViewModel.getCurrentUserId();
                // Reactors without a known name get the same fallback string used for reply names.
                SwitchLambda switchLambda = new SwitchLambda(reactionViewModel, 16, fallbackName);
                GroupChatErrorHandler2 groupChatErrorHandler2 = new GroupChatErrorHandler2(reactionViewModel, 5);
                ReactionDetailVo reactionDetail = ChatScreenStateKt.toReactionDetail(ChatScreenStateKt.toReactionEntries(reactions, currentUserId, switchLambda, groupChatErrorHandler2), reactionViewModel.getCurrentUserId(), reactedMessage.myReactionEmoji, reactedMessage.id);
                MutableStateFlow<GroupChatActivityUIState> reactionUiState = reactionViewModel.mutableUiState;
                reactionUiState.setValue(GroupChatActivityUIState.copy$default(reactionUiState.getValue(), null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, reactionDetail, null, null, -536870913));
                return unit;
            case 5:
                PickedImage image = (PickedImage) input;
                GroupChatActivityViewModel imageViewModel = groupChatActivity.getViewModel();
                // An image picked while the view model is loading is dropped, not queued.
                if (!imageViewModel.mutableLoading.getValue().booleanValue()) {
                    imageViewModel.attachmentHandler.attachImage(image, imageViewModel.getChatAttachmentTarget());
                }
                return unit;
            case 6:
                KlipySelection selection = (KlipySelection) input;
                GroupChatActivityViewModel klipyViewModel = groupChatActivity.getViewModel();
                // A Klipy selection is dropped while loading, or when its rendition has no URL.
                if (!klipyViewModel.mutableLoading.getValue().booleanValue() && selection.getRendition().getUrl() != null) {
                    klipyViewModel.attachmentHandler.attachKlipy(selection);
                }
                return unit;
            case 7:
                FriendInteraction interaction = (FriendInteraction) input;
                GroupChatActivityViewModel interactionViewModel = groupChatActivity.getViewModel();
                String randomMessage = FriendInteractionExtKt.groupRandomMessage(interaction);
                MutableStateFlow<GroupChatInputState> interactionInputState = interactionViewModel.mutableInputState;
                // The random message goes into the input state in the same slot that kind 9 uses
                // for typed text, together with the interaction.
                interactionInputState.setValue(GroupChatInputState.copy$default(interactionInputState.getValue(), randomMessage, null, false, false, false, false, false, null, null, null, interaction, null, 14334));
                String eventName;
                // Each interaction maps to its own analytics event name. A constant without a case
                // here reaches noBranchMatched, so a new constant needs a name added.
                switch (interaction) {
                    case Cheer:
                        eventName = "cheer";
                        break;
                    case Nudge:
                        eventName = "nudge";
                        break;
                    case Taunt:
                        eventName = "taunt";
                        break;
                    default:
                        WhenChecks.noBranchMatched();
                        return result;
                }
                // Every event carries Type=group.
                Bundle eventParams = MiscUtils.bundleOfString("Type", "group");
                AppModule.getFirebaseAnalyticsHelper().logEvent(eventName, eventParams);
                // The same text is posted to refreshSignals, as kind 9 does after typing.
                interactionViewModel.refreshSignals.post(randomMessage);
                return unit;
            case 8:
                String editText = (String) input;
                MutableStateFlow<GroupChatActivityUIState> editUiState = groupChatActivity.getViewModel().mutableUiState;
                editUiState.setValue(GroupChatActivityUIState.copy$default(editUiState.getValue(), null, false, false, null, null, false, false, null, editText, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -513));
                return unit;
            case 9:
                String inputText = (String) input;
                GroupChatActivityViewModel inputViewModel = groupChatActivity.getViewModel();
                MutableStateFlow<GroupChatInputState> typedInputState = inputViewModel.mutableInputState;
                typedInputState.setValue(GroupChatInputState.copy$default(typedInputState.getValue(), inputText, null, false, false, false, false, false, null, null, null, null, null, 16382));
                // The text is posted only after the input state already holds it.
                inputViewModel.refreshSignals.post(inputText);
                return unit;
            case 10:
                String stringValue = (String) input;
                MutableStateFlow<GroupChatActivityUIState> stringUiState = groupChatActivity.getViewModel().mutableUiState;
                stringUiState.setValue(GroupChatActivityUIState.copy$default(stringUiState.getValue(), null, false, false, null, null, false, false, null, null, false, stringValue, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -2049));
                return unit;
            case 11:
                ChatMessageVo editedMessage = (ChatMessageVo) input;
                GroupChatActivityViewModel editViewModel = groupChatActivity.getViewModel();
                // Pending attachments are cleared first, so an edit never carries an attachment
                // picked before it started.
                editViewModel.attachmentHandler.clear();
                MutableStateFlow<GroupChatActivityUIState> editingUiState = editViewModel.mutableUiState;
                GroupChatActivityUIState currentEditState = editingUiState.getValue();
                String editableText = editedMessage.message;
                // A message without text is edited as an empty string rather than null.
                if (editableText == null) {
                    editableText = "";
                }
                editingUiState.setValue(GroupChatActivityUIState.copy$default(currentEditState, null, false, false, null, null, false, false, editedMessage, editableText, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -1793));
                return unit;
            case 12:
                ChatMessageVo candidate = (ChatMessageVo) input;
                groupChatActivity.getViewModel();
                String createdAt = candidate.createdAt;
                if (createdAt != null) {
                    // a message stays editable for 15 minutes after it was created
                    try {
                        // isAfter compares instants, so the offset in createdAt does not matter.
                        // For a message created at 10:00, a check at 10:14 gives true and a check
                        // at exactly 10:15 gives false.
                        canEdit = ZonedDateTime.parse(createdAt, DateTimeFormatter.ISO_DATE_TIME).isAfter(ZonedDateTime.now(ZoneId.systemDefault()).minusMinutes(15L));
                    } catch (Exception e) {
                        // An unparseable timestamp is logged and the message counts as not
                        // editable. A null createdAt is also not editable.
                        LoggingExtensionsKt.logError(LoggingTag.CHAT, e, "canEditMessage:" + candidate.id + ":" + createdAt + ":" + e.getMessage(), true, null);
                    }
                }
                return Boolean.valueOf(canEdit);
            case 13:
                boolean showPicker = ((Boolean) input).booleanValue();
                MutableStateFlow<GroupChatActivityUIState> rangeUiState = groupChatActivity.getViewModel().mutableUiState;
                GroupChatActivityUIState currentRangeState = rangeUiState.getValue();
                if (!showPicker) {
                    rangeUiState.setValue(GroupChatActivityUIState.copy$default(currentRangeState, null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -16385));
                } else {
                    // Each endpoint falls back to the default range on its own, so a stored start
                    // is kept even when only the end is missing.
                    Pair<Long, Long> defaultRange = GroupChatActivityViewModel.defaultRange();
                    long defaultStart = defaultRange.getFirst().longValue();
                    long defaultEnd = defaultRange.getSecond().longValue();
                    Long currentStart = currentRangeState.rangeStart;
                    long start = currentStart != null ? currentStart.longValue() : defaultStart;
                    Long currentEnd = currentRangeState.rangeEnd;
                    rangeUiState.setValue(GroupChatActivityUIState.copy$default(currentRangeState, null, false, false, null, null, false, false, null, null, false, null, false, false, true, Long.valueOf(start), Long.valueOf(currentEnd != null ? currentEnd.longValue() : defaultEnd), false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -114689));
                }
                return unit;
            case 14:
                long newStart = ((Long) input).longValue();
                MutableStateFlow<GroupChatActivityUIState> startUiState = groupChatActivity.getViewModel().mutableUiState;
                GroupChatActivityUIState currentStartState = startUiState.getValue();
                Long existingEnd = currentStartState.rangeEnd;
                // The end is pulled up to the new start so the range never ends before it begins.
                // An end of 100 with a new start of 150 gives an end of 150. A null end stays
                // null.
                startUiState.setValue(GroupChatActivityUIState.copy$default(currentStartState, null, false, false, null, null, false, false, null, null, false, null, false, false, false, Long.valueOf(newStart), (existingEnd == null || existingEnd.longValue() >= newStart) ? existingEnd : Long.valueOf(newStart), false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -98305));
                return unit;
            default:
                // Any kind not listed above lands here and sets the end.
                long newEnd = ((Long) input).longValue();
                MutableStateFlow<GroupChatActivityUIState> endUiState = groupChatActivity.getViewModel().mutableUiState;
                endUiState.setValue(GroupChatActivityUIState.copy$default(endUiState.getValue(), null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, Long.valueOf(newEnd), false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -65537));
                return unit;
        }
    }
}
