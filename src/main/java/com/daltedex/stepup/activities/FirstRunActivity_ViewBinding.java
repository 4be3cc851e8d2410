/*
 * Wires the daily steps button so that a debounced click calls the activity's onDailySteps with
 * the clicked view. No fields of the activity are set, and unbind removes the listener and throws
 * if called twice.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class FirstRunActivity_ViewBinding implements Unbinder {
    private FirstRunActivity target;

    private View dailyStepsButton;

    @UiThread
    public FirstRunActivity_ViewBinding(FirstRunActivity target, View source) {
        this.target = target;

        dailyStepsButton = Utils.findRequiredView(source, R.id.daily_steps_button, "method 'onDailySteps'");
        dailyStepsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                // The view itself is passed, not its id, so the handler gets the button instance.
                target.onDailySteps(doClick);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstRunActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Removing the listener drops the button's reference to the activity through the anonymous
        // class.
        dailyStepsButton.setOnClickListener(null);
        dailyStepsButton = null;
    }
}
