/*
 * Turns a NumberPicker position into a step goal on the first-run goal screen's view model and
 * marks the goal as set.
 */
package unnamed;

import android.widget.NumberPicker;

import com.daltedex.stepup.activities.FirstRunGoalActivity;
import com.daltedex.stepup.activities.FirstRunGoalActivityViewModel;

public final class GoalPickerValueListener implements NumberPicker.OnValueChangeListener {
    public final FirstRunGoalActivity activity;

    public GoalPickerValueListener(FirstRunGoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        int ignored = FirstRunGoalActivity.constantZero;
        FirstRunGoalActivityViewModel viewModel = (FirstRunGoalActivityViewModel) this.activity.viewModel.getValue();
        // Each picker step adds 500 to a base of 1000, so position 0 gives 1000 and position 18
        // gives 10000.
        viewModel.stepGoal = (newValue * 500) + 1000;
        viewModel.goalInitialized = true;
    }
}
