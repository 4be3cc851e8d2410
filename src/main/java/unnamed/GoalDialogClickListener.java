/*
 * When the dialog's positive button is pressed, converts the NumberPicker position into a step
 * goal. It reports that goal to the supplied callback, together with whether it differs from the
 * goal the dialog opened with.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.StepUpLogger;

public final class GoalDialogClickListener implements DialogInterface.OnClickListener {
    public final NumberPicker picker;
    public final int previousGoal;
    public final AppUtils.GoalDialogPositiveButtonClick callback;

    public GoalDialogClickListener(NumberPicker picker, int previousGoal, AppUtils.GoalDialogPositiveButtonClick callback) {
        this.picker = picker;
        this.previousGoal = previousGoal;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        StepUpLogger logger = AppUtils.logger;
        // Picker steps are 500 apart, starting at 1000
        int newGoal = picker.getValue() * 500 + 1000;
        // For example, a picker value of 3 gives 3 * 500 + 1000 = 2500; if previousGoal is 2500,
        // hasChanged is false, yet the callback is still invoked.
        boolean hasChanged = newGoal != previousGoal;
        callback.onPositiveButtonClick(newGoal, hasChanged);
    }
}
