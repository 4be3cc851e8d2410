/*
 * Single-argument callback for the history screen. Kind 0 takes a RecapCommand and hands it to
 * RecapEntryManagerKt.handleCommand, together with the activity, the view model's scope and recap
 * entry manager, and two HistoryFragmentToggleAction callbacks. Any other kind treats the argument
 * as an Integer index and selects it on the view model.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.activities.RecapCommand;
import com.daltedex.stepup.fragments.history.HistoryFragment;
import com.daltedex.stepup.recap.RecapEntryManagerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryFragmentHandler implements Function1 {
    public final int kind;
    public final HistoryFragment fragment;

    public HistoryFragmentHandler(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        HistoryFragment historyFragment = this.fragment;
        switch (kind) {
            case 0:
                RecapCommand recapCommand = (RecapCommand) arg;
                recapCommand.getClass();
                // requireActivity throws if the fragment is not attached to an activity at that
                // moment.
                FragmentActivity requireActivity = historyFragment.requireActivity();
                requireActivity.getClass();
                RecapEntryManagerKt.handleCommand(requireActivity, ViewModelKt.getViewModelScope(historyFragment.getViewModel()), historyFragment.getViewModel().recapEntryManager, recapCommand, new HistoryFragmentToggleAction(historyFragment, 0), new HistoryFragmentToggleAction(historyFragment, 1));
                return unit;
            default:
                Number number = (Integer) arg;
                // A null index is ignored rather than selected.
                if (number != null) {
                    historyFragment.getViewModel().selectIndex(number.intValue());
                }
                return unit;
        }
    }
}
