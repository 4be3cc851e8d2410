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
    public final int kind;
    public final GroupChatActivity activity;

    public GroupChatActionHandler(GroupChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int kind = this.kind;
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
