package unnamed;

import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;
import com.daltedex.stepup.chat.attachment.ChatAttachmentErrors;
import com.daltedex.stepup.network.beans.ErrorCode;

import java.time.LocalDate;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * variant fixes both the argument type and the result. Variants 0 to 3 take a Throwable, 4 takes
 * an ErrorCode, and any other value takes a user id string and returns a URL or null.
 */
public final class GroupChatErrorHandler2 implements Function1 {
    public final GroupChatActivityViewModel viewModel;
    public final int variant;

    public GroupChatErrorHandler2(GroupChatActivityViewModel groupChatActivityViewModel, int i) {
        this.variant = i;
        this.viewModel = groupChatActivityViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = variant;
        Unit unit = Unit.INSTANCE;
        GroupChatActivityViewModel groupChatActivityViewModel = this.viewModel;
        switch (kind) {
            // Variants 0 to 3 behave identically. The Throwable is not inspected, and the only
            // effect is clearing the loading flag.
            case 0: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return unit;
            }
            case 3: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return unit;
            }
            case 4: {
                ErrorCode errorCode = (ErrorCode) value;
                // The error code is turned into a message before display. It is passed as the only
                // non-null content argument.
                GroupChatActivityViewModel.showError(groupChatActivityViewModel, null, ChatAttachmentErrors.getErrorMessage(errorCode), null, 5);
                return unit;
            }
            default: {
                String userId = (String) value;
                // The state is read once per call. A user id with no entry in the map returns
                // null, so callers must handle null.
                Map<String, String> userIdToProfilePictureUrl = ((GroupChatActivityUIState) groupChatActivityViewModel.mutableUiState.getValue()).userIdToProfilePictureUrl;
                return userIdToProfilePictureUrl.get(userId);
            }
        }
    }
}
