/*
 * Function0 that, while its GroupDetailFragment is added, calls readStepsAndUpdateServer(false) on
 * the fragment's activity view model. All three kind branches run the same code and return Unit.
 */
package unnamed;

import com.daltedex.stepup.fragments.v2.GroupDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupDetailDismissAction implements Function0 {
    public final int kind;
    public final GroupDetailFragment fragment;

    public GroupDetailDismissAction(GroupDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // kind does not change the behaviour; the values 0, 1 and any other value all take
        // identical steps.
        switch (this.kind) {
            case 0:
                GroupDetailFragment groupDetailFragment = this.fragment;
                // When the fragment is not added, getActivityViewModel() is never called and Unit
                // is still returned, so a late call after removal does nothing.
                if (groupDetailFragment.isAdded()) {
                    groupDetailFragment.getActivityViewModel().readStepsAndUpdateServer(false);
                }
                return Unit.INSTANCE;

            case 1:
                GroupDetailFragment groupDetailFragment2 = this.fragment;
                if (groupDetailFragment2.isAdded()) {
                    groupDetailFragment2.getActivityViewModel().readStepsAndUpdateServer(false);
                }
                return Unit.INSTANCE;

            default:
                GroupDetailFragment groupDetailFragment3 = this.fragment;
                if (groupDetailFragment3.isAdded()) {
                    groupDetailFragment3.getActivityViewModel().readStepsAndUpdateServer(false);
                }
                return Unit.INSTANCE;
        }
    }
}
