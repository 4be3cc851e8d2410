/*
 * Sets the toggled flag on a HistoryFragment's view model when invoked. Variant 0 sets it to true
 * and every other variant sets it to false, so a pair of instances can serve as on and off
 * actions.
 */
package unnamed;

import com.daltedex.stepup.fragments.history.HistoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryFragmentToggleAction implements Function0 {
    public final int variant;
    public final HistoryFragment fragment;

    public HistoryFragmentToggleAction(HistoryFragment historyFragment, int i) {
        this.variant = i;
        this.fragment = historyFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        HistoryFragment historyFragment = this.fragment;
        switch (i) {
            case 0:
                historyFragment.getViewModel().setToggled(true);
                return unit;
            default:
                historyFragment.getViewModel().setToggled(false);
                return unit;
        }
    }
}
