/*
 * Each call reads the selected-tab value from the activity's view model afresh, so it returns the
 * latest value rather than one captured at construction.
 */
package unnamed;

import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.navigation.MainTab;

import kotlin.jvm.functions.Function0;

/** Returns the MainTab selected on one MainActivity. */
public final class SelectedMainTabTask implements Function0 {
    public final MainActivity activity;

    public SelectedMainTabTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        // The result is typed as Object because this class implements the raw Function0 interface.
        return mainActivity.getViewModel().getSelectedTab().getValue();
    }
}
