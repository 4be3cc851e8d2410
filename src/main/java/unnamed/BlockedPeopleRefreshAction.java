/*
 * Wraps a BlockedPeopleViewModel as a no-argument Kotlin function that, when invoked, asks the
 * view model to fetch the blocked-people list and returns Unit.
 */
package unnamed;

import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlockedPeopleRefreshAction implements Function0 {
    public final int kind;
    public final BlockedPeopleViewModel viewModel;

    public BlockedPeopleRefreshAction(BlockedPeopleViewModel blockedPeopleViewModel, int kind) {
        this.kind = kind;
        this.viewModel = blockedPeopleViewModel;
    }

    @Override
    public final Object invoke() {
        BlockedPeopleViewModel blockedPeopleViewModel = this.viewModel;
        // Every kind value, including 0, takes the same fetch path, so the kind given to the
        // constructor does not change what invoke does.
        switch (this.kind) {
            case 0:
                blockedPeopleViewModel.fetchBlockedPeople();
                return Unit.INSTANCE;
            default:
                blockedPeopleViewModel.fetchBlockedPeople();
                return Unit.INSTANCE;
        }
    }
}
