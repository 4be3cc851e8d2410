package unnamed;

import android.view.View;

import com.daltedex.stepup.activities.ActivityActionFunction;

/**
 * Runs an ActivityActionFunction when its view (a snackbar action) is clicked.
 */
public final class ActivityActionClickListener implements View.OnClickListener {
    public final ActivityActionFunction action;

    public ActivityActionClickListener(ActivityActionFunction action, int type) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
