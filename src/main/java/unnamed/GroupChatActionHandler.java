/*
 * Serves as one Function1 callback for the group chat activity, with the action fixed by kind at
 * construction: setting one boolean in the UI state, opening the profile of a message's sender, or
 * editing the local custom date range. Every state action follows the same path: read the current
 * GroupChatActivityUIState from the view model's mutableUiState, build a copy where only the
 * targeted fields differ, and write it back with setValue. Kinds 13, 14 and the default work on
 * the same three fields, the range's local enabled flag, start millis and end millis, so the range
 * enabled by kind 13 is then edited by the other two.
 */
package unnamed;


import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;
import com.daltedex.stepup.fragments.v2.GroupDetailFragmentKt;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each instance runs the one action chosen by kind. Input is cast to the type that action expects,
 * so a mismatched kind and input throws ClassCastException. Every action returns Unit.
 */
public final class GroupChatActionHandler implements Function1 {
    /**
     * Chooses the branch in invoke; 0, 1, 13 and 14 have their own cases and every other value
     * falls to the default end-date action, so an unlisted kind does not fail here but treats its
     * input as a Long end date.
     */
    public final int kind;
    /**
     * Source of the view model whose mutableUiState every state action reads and writes, and the
     * context passed when a profile is opened.
     */
    public final GroupChatActivity activity;

    /**
     * kind is stored as given with no range check; the field comment explains how unlisted values
     * behave.
     */
    public GroupChatActionHandler(GroupChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int kind = this.kind;
        GroupChatActivity groupChatActivity = this.activity;
        switch (kind) {
            case 0:
                boolean it = ((Boolean) input).booleanValue();
                MutableStateFlow<GroupChatActivityUIState> mutableStateFlow = groupChatActivity.getViewModel().mutableUiState;
                // The copy is based on the value read here, so the write replaces the whole state
                // with this snapshot plus the one changed field.
                GroupChatActivityUIState currentUiState = mutableStateFlow.getValue();
                // The flag sits in the nineteenth copy argument, the position where other cases
                // pass getGroupGoalLocalEnabled, so true input writes true there, false writes
                // false, and all other fields are kept.
                if (!it) {
                    // copy takes every field positionally; two same-typed neighbours swapped here
                    // would still compile and silently move values between fields, so the order
                    // must match the state class exactly.
                    mutableStateFlow.setValue(currentUiState.copy(currentUiState.getCurrentUserId(), currentUiState.isLoading(), currentUiState.isLoadingOlderMessage(), currentUiState.getMessageState(), currentUiState.getItems(), currentUiState.isRefreshing(), currentUiState.getShowMuteOptions(), currentUiState.getShouldScrollToBottom(), currentUiState.getEditingMessage(), currentUiState.getEditMessageTypingText(), currentUiState.getEditRemovesAttachment(), currentUiState.getDeleteDialogMessageId(), currentUiState.getSettingsLoading(), currentUiState.getCustomDateRangeLoading(), currentUiState.getCustomDateRangeLocalEnabled(), currentUiState.getCustomDateRangeLocalStartDateMillis(), currentUiState.getCustomDateRangeLocalEndDateMillis(), currentUiState.getGroupGoalLoading(), false, currentUiState.getGroupGoalLocalSteps(), currentUiState.getBannedPeopleLoading(), currentUiState.getBannedPeopleList(), currentUiState.getBannedPeopleMessageState(), currentUiState.getCurrentScreen(), currentUiState.isUserAdmin(), currentUiState.getShowOnlySettingsScreen(), currentUiState.getGroupWithUserCount(), currentUiState.getCanEditMemberChat(), currentUiState.isFetchingReplyMessage(), currentUiState.getReactionDetailVo(), currentUiState.getUserIdToDisplayName(), currentUiState.getUserIdToProfilePictureUrl(), currentUiState.isMuted(), currentUiState.isEmpty(), currentUiState.getAlert(), currentUiState.isDeletingGroup(), currentUiState.isDeletingMessage(), currentUiState.isScrollingToMessage(), currentUiState.isSubmittingEdit(), currentUiState.getHasReactedMessageId()));
                } else {
                    mutableStateFlow.setValue(currentUiState.copy(currentUiState.getCurrentUserId(), currentUiState.isLoading(), currentUiState.isLoadingOlderMessage(), currentUiState.getMessageState(), currentUiState.getItems(), currentUiState.isRefreshing(), currentUiState.getShowMuteOptions(), currentUiState.getShouldScrollToBottom(), currentUiState.getEditingMessage(), currentUiState.getEditMessageTypingText(), currentUiState.getEditRemovesAttachment(), currentUiState.getDeleteDialogMessageId(), currentUiState.getSettingsLoading(), currentUiState.getCustomDateRangeLoading(), currentUiState.getCustomDateRangeLocalEnabled(), currentUiState.getCustomDateRangeLocalStartDateMillis(), currentUiState.getCustomDateRangeLocalEndDateMillis(), currentUiState.getGroupGoalLoading(), true, currentUiState.getGroupGoalLocalSteps(), currentUiState.getBannedPeopleLoading(), currentUiState.getBannedPeopleList(), currentUiState.getBannedPeopleMessageState(), currentUiState.getCurrentScreen(), currentUiState.isUserAdmin(), currentUiState.getShowOnlySettingsScreen(), currentUiState.getGroupWithUserCount(), currentUiState.getCanEditMemberChat(), currentUiState.isFetchingReplyMessage(), currentUiState.getReactionDetailVo(), currentUiState.getUserIdToDisplayName(), currentUiState.getUserIdToProfilePictureUrl(), currentUiState.isMuted(), currentUiState.isEmpty(), currentUiState.getAlert(), currentUiState.isDeletingGroup(), currentUiState.isDeletingMessage(), currentUiState.isScrollingToMessage(), currentUiState.isSubmittingEdit(), currentUiState.getHasReactedMessageId()));
                }
                return Unit.INSTANCE;
            case 1:
                ChatMessageVo sender = (ChatMessageVo) input;
                final String senderId = sender.getSenderId();
                // Sender id and type are both required; if either is null no profile opens, yet
                // the action still returns Unit normally.
                if (senderId != null) {
                    final String senderType = sender.getSenderType();
                    if (senderType != null) {
                        String firstName = sender.getSenderFirstName();
                        // Missing first or last names become empty strings so the profile call
                        // always receives non-null names, while the picture URL is passed on as
                        // returned, null included.
                        final String senderFirstName = firstName == null ? "" : firstName;
                        final String lastName = sender.getSenderLastName();
                        final String senderLastName = lastName == null ? "" : lastName;
                        final String profilePictureUrl = sender.getProfilePictureUrl();
                        // The activity is passed as the first argument; by this point id and type
                        // are known non-null and both names have been normalized.
                        GroupDetailFragmentKt.openMemberProfile(groupChatActivity, senderId, senderFirstName, senderLastName, senderType, profilePictureUrl, false);
                    }
                }
                return Unit.INSTANCE;
            case 13:
                boolean showPicker = ((Boolean) input).booleanValue();
                MutableStateFlow<GroupChatActivityUIState> rangeUiState = groupChatActivity.getViewModel().mutableUiState;
                GroupChatActivityUIState currentRangeState = rangeUiState.getValue();
                // False only clears the enabled flag, leaving any stored start and end in place
                // for the next time the range is enabled; true enables it and fills its bounds.
                if (!showPicker) {
                    rangeUiState.setValue(currentRangeState.copy(currentRangeState.getCurrentUserId(), currentRangeState.isLoading(), currentRangeState.isLoadingOlderMessage(), currentRangeState.getMessageState(), currentRangeState.getItems(), currentRangeState.isRefreshing(), currentRangeState.getShowMuteOptions(), currentRangeState.getShouldScrollToBottom(), currentRangeState.getEditingMessage(), currentRangeState.getEditMessageTypingText(), currentRangeState.getEditRemovesAttachment(), currentRangeState.getDeleteDialogMessageId(), currentRangeState.getSettingsLoading(), currentRangeState.getCustomDateRangeLoading(), false, currentRangeState.getCustomDateRangeLocalStartDateMillis(), currentRangeState.getCustomDateRangeLocalEndDateMillis(), currentRangeState.getGroupGoalLoading(), currentRangeState.getGroupGoalLocalEnabled(), currentRangeState.getGroupGoalLocalSteps(), currentRangeState.getBannedPeopleLoading(), currentRangeState.getBannedPeopleList(), currentRangeState.getBannedPeopleMessageState(), currentRangeState.getCurrentScreen(), currentRangeState.isUserAdmin(), currentRangeState.getShowOnlySettingsScreen(), currentRangeState.getGroupWithUserCount(), currentRangeState.getCanEditMemberChat(), currentRangeState.isFetchingReplyMessage(), currentRangeState.getReactionDetailVo(), currentRangeState.getUserIdToDisplayName(), currentRangeState.getUserIdToProfilePictureUrl(), currentRangeState.isMuted(), currentRangeState.isEmpty(), currentRangeState.getAlert(), currentRangeState.isDeletingGroup(), currentRangeState.isDeletingMessage(), currentRangeState.isScrollingToMessage(), currentRangeState.isSubmittingEdit(), currentRangeState.getHasReactedMessageId()));
                } else {
                    // The pair from getWeekBounds is used only for a bound that is still null.
                    // Example: stored start 1000, stored end null, week bounds (500, 2000) gives
                    // start 1000 and end 2000.
                    Pair<Long, Long> defaultRange = GroupChatActivityViewModel.Companion.getWeekBounds();
                    long defaultStart = defaultRange.getFirst().longValue();
                    long defaultEnd = defaultRange.getSecond().longValue();
                    Long currentStart = currentRangeState.getCustomDateRangeLocalStartDateMillis();
                    long start = currentStart != null ? currentStart.longValue() : defaultStart;
                    Long currentEnd = currentRangeState.getCustomDateRangeLocalEndDateMillis();
                    // Enabled flag, start and end are the fifteenth to seventeenth arguments;
                    // after this write both bounds are non-null.
                    rangeUiState.setValue(currentRangeState.copy(currentRangeState.getCurrentUserId(), currentRangeState.isLoading(), currentRangeState.isLoadingOlderMessage(), currentRangeState.getMessageState(), currentRangeState.getItems(), currentRangeState.isRefreshing(), currentRangeState.getShowMuteOptions(), currentRangeState.getShouldScrollToBottom(), currentRangeState.getEditingMessage(), currentRangeState.getEditMessageTypingText(), currentRangeState.getEditRemovesAttachment(), currentRangeState.getDeleteDialogMessageId(), currentRangeState.getSettingsLoading(), currentRangeState.getCustomDateRangeLoading(), true, Long.valueOf(start), Long.valueOf(currentEnd != null ? currentEnd.longValue() : defaultEnd), currentRangeState.getGroupGoalLoading(), currentRangeState.getGroupGoalLocalEnabled(), currentRangeState.getGroupGoalLocalSteps(), currentRangeState.getBannedPeopleLoading(), currentRangeState.getBannedPeopleList(), currentRangeState.getBannedPeopleMessageState(), currentRangeState.getCurrentScreen(), currentRangeState.isUserAdmin(), currentRangeState.getShowOnlySettingsScreen(), currentRangeState.getGroupWithUserCount(), currentRangeState.getCanEditMemberChat(), currentRangeState.isFetchingReplyMessage(), currentRangeState.getReactionDetailVo(), currentRangeState.getUserIdToDisplayName(), currentRangeState.getUserIdToProfilePictureUrl(), currentRangeState.isMuted(), currentRangeState.isEmpty(), currentRangeState.getAlert(), currentRangeState.isDeletingGroup(), currentRangeState.isDeletingMessage(), currentRangeState.isScrollingToMessage(), currentRangeState.isSubmittingEdit(), currentRangeState.getHasReactedMessageId()));
                }
                return Unit.INSTANCE;
            case 14:
                long newStart = ((Long) input).longValue();
                // This is the same flow kind 13 reads, so the start written here is the one kind
                // 13 keeps when the range is enabled again.
                MutableStateFlow<GroupChatActivityUIState> startUiState = groupChatActivity.getViewModel().mutableUiState;
                GroupChatActivityUIState currentStartState = startUiState.getValue();
                Long existingEnd = currentStartState.getCustomDateRangeLocalEndDateMillis();
                // The end is kept when it is null or not before the new start, otherwise it is
                // raised to the new start, so this action never leaves the end earlier than the
                // start. Example: end 5000 with new start 7000 stores end 7000; new start 3000
                // keeps end 5000.
                startUiState.setValue(currentStartState.copy(currentStartState.getCurrentUserId(), currentStartState.isLoading(), currentStartState.isLoadingOlderMessage(), currentStartState.getMessageState(), currentStartState.getItems(), currentStartState.isRefreshing(), currentStartState.getShowMuteOptions(), currentStartState.getShouldScrollToBottom(), currentStartState.getEditingMessage(), currentStartState.getEditMessageTypingText(), currentStartState.getEditRemovesAttachment(), currentStartState.getDeleteDialogMessageId(), currentStartState.getSettingsLoading(), currentStartState.getCustomDateRangeLoading(), currentStartState.getCustomDateRangeLocalEnabled(), Long.valueOf(newStart), (existingEnd == null || existingEnd.longValue() >= newStart) ? existingEnd : Long.valueOf(newStart), currentStartState.getGroupGoalLoading(), currentStartState.getGroupGoalLocalEnabled(), currentStartState.getGroupGoalLocalSteps(), currentStartState.getBannedPeopleLoading(), currentStartState.getBannedPeopleList(), currentStartState.getBannedPeopleMessageState(), currentStartState.getCurrentScreen(), currentStartState.isUserAdmin(), currentStartState.getShowOnlySettingsScreen(), currentStartState.getGroupWithUserCount(), currentStartState.getCanEditMemberChat(), currentStartState.isFetchingReplyMessage(), currentStartState.getReactionDetailVo(), currentStartState.getUserIdToDisplayName(), currentStartState.getUserIdToProfilePictureUrl(), currentStartState.isMuted(), currentStartState.isEmpty(), currentStartState.getAlert(), currentStartState.isDeletingGroup(), currentStartState.isDeletingMessage(), currentStartState.isScrollingToMessage(), currentStartState.isSubmittingEdit(), currentStartState.getHasReactedMessageId()));
                return Unit.INSTANCE;
            default:
                // The new end replaces the stored one as given, and the start and enabled flag are
                // copied unchanged whatever the new end is.
                long newEnd = ((Long) input).longValue();
                MutableStateFlow<GroupChatActivityUIState> endUiState = groupChatActivity.getViewModel().mutableUiState;
                GroupChatActivityUIState currentEndState = endUiState.getValue();
                endUiState.setValue(currentEndState.copy(currentEndState.getCurrentUserId(), currentEndState.isLoading(), currentEndState.isLoadingOlderMessage(), currentEndState.getMessageState(), currentEndState.getItems(), currentEndState.isRefreshing(), currentEndState.getShowMuteOptions(), currentEndState.getShouldScrollToBottom(), currentEndState.getEditingMessage(), currentEndState.getEditMessageTypingText(), currentEndState.getEditRemovesAttachment(), currentEndState.getDeleteDialogMessageId(), currentEndState.getSettingsLoading(), currentEndState.getCustomDateRangeLoading(), currentEndState.getCustomDateRangeLocalEnabled(), currentEndState.getCustomDateRangeLocalStartDateMillis(), Long.valueOf(newEnd), currentEndState.getGroupGoalLoading(), currentEndState.getGroupGoalLocalEnabled(), currentEndState.getGroupGoalLocalSteps(), currentEndState.getBannedPeopleLoading(), currentEndState.getBannedPeopleList(), currentEndState.getBannedPeopleMessageState(), currentEndState.getCurrentScreen(), currentEndState.isUserAdmin(), currentEndState.getShowOnlySettingsScreen(), currentEndState.getGroupWithUserCount(), currentEndState.getCanEditMemberChat(), currentEndState.isFetchingReplyMessage(), currentEndState.getReactionDetailVo(), currentEndState.getUserIdToDisplayName(), currentEndState.getUserIdToProfilePictureUrl(), currentEndState.isMuted(), currentEndState.isEmpty(), currentEndState.getAlert(), currentEndState.isDeletingGroup(), currentEndState.isDeletingMessage(), currentEndState.isScrollingToMessage(), currentEndState.isSubmittingEdit(), currentEndState.getHasReactedMessageId()));
                return Unit.INSTANCE;
        }
    }
}
