package unnamed;

import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handler of a send or edit: every variant takes a Throwable and clears the loading
 * flag.
 */
public final class GroupChatErrorHandler2 implements Function1 {
    public final GroupChatActivityViewModel viewModel;
    public final int variant;

    public GroupChatErrorHandler2(GroupChatActivityViewModel groupChatActivityViewModel, int variant) {
        this.variant = variant;
        this.viewModel = groupChatActivityViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = variant;
        GroupChatActivityViewModel groupChatActivityViewModel = this.viewModel;
        switch (kind) {
            // All variants behave identically. The Throwable is not inspected, and the only
            // effect is clearing the loading flag.
            case 0: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) value;
                groupChatActivityViewModel.mutableLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
