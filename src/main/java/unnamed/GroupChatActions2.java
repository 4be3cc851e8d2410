/*
 * Zero-argument actions over a group chat view model, chosen by action. Action 0 reads the current
 * loading flag and returns it as a Boolean. Actions 1, 2, 3 and any other value call
 * fetchBannedPeople and return Unit.
 */
package unnamed;

import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupChatActions2 implements Function0 {
    public final int action;
    public final GroupChatActivityViewModel viewModel;

    public GroupChatActions2(GroupChatActivityViewModel groupChatActivityViewModel, int action) {
        this.action = action;
        this.viewModel = groupChatActivityViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // getClass() throws NullPointerException if the state holds null, so a caller of
                // action 0 always receives a non-null Boolean.
                Boolean loading = this.viewModel.mutableLoading.getValue();
                loading.getClass();
                return loading;
            case 1:
                this.viewModel.fetchBannedPeople();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.fetchBannedPeople();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.fetchBannedPeople();
                return Unit.INSTANCE;
            default:
                this.viewModel.fetchBannedPeople();
                return Unit.INSTANCE;
        }
    }
}
