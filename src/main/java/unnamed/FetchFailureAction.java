/*
 * Retries loading group-chat messages in the stored direction through
 * GroupChatActivityViewModel.fetchMessages. The kind picks the reason string passed along: 0 sends
 * "errorState" and any other kind sends "noInternet". The class returns Unit, so it fits where a
 * no-argument callback is expected.
 */
package unnamed;

import com.daltedex.stepup.activities.chat.group.FetchDirection;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FetchFailureAction implements Function0 {
    public final int kind;
    public final GroupChatActivityViewModel viewModel;
    public final FetchDirection direction;

    public FetchFailureAction(GroupChatActivityViewModel viewModel, FetchDirection direction, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.direction = direction;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FetchDirection fetchDirection = this.direction;
        GroupChatActivityViewModel groupChatActivityViewModel = this.viewModel;
        // The branch only changes the reason string; the view model and direction are the same in
        // both branches.
        switch (kind) {
            case 0: {
                LocalDate localDate = GroupChatActivityViewModel.earliestDate;
                groupChatActivityViewModel.fetchMessages(fetchDirection, "errorState");
                break;
            }
            default: {
                groupChatActivityViewModel.fetchMessages(fetchDirection, "noInternet");
            }
        }
        return unit;
    }
}
