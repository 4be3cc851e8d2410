/*
 * Makes the inbox view model fetch messages when invoked. Both switch branches call fetchMessages,
 * so the stored id, 0 or any other value, never changes the outcome.
 */
package unnamed;

import com.daltedex.stepup.activities.inbox.InboxActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InboxRefreshAction implements Function0 {
    public final int actionId;
    public final InboxActivityViewModel viewModel;

    public InboxRefreshAction(InboxActivityViewModel inboxActivityViewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = inboxActivityViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        InboxActivityViewModel inboxActivityViewModel = this.viewModel;
        switch (this.actionId) {
            case 0:
                inboxActivityViewModel.fetchMessages();
                return Unit.INSTANCE;
            default:
                inboxActivityViewModel.fetchMessages();
                return Unit.INSTANCE;
        }
    }
}
