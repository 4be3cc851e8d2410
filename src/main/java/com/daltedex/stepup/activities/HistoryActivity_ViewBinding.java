/*
 * Binds nine views of the step history screen onto the activity: six text views for the best day,
 * the best week and the goal, plus the history recycler view, a layout and a progress bar. A goal
 * edit control gets a debounced click listener that calls a static method on HistoryActivity,
 * passing the activity and the clicked view. unbind clears all nine fields and the listener.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    private View goalEditButton;

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        target.bestStepInformation = Utils.findRequiredViewAsType(source, R.id.best_steps_information, "field 'bestStepInformation'", TextView.class);
        target.bestStepCount = Utils.findRequiredViewAsType(source, R.id.best_steps_count, "field 'bestStepCount'", TextView.class);
        target.bestWeekInformation = Utils.findRequiredViewAsType(source, R.id.week_information, "field 'bestWeekInformation'", TextView.class);
        target.bestWeekSteps = Utils.findRequiredViewAsType(source, R.id.week_steps, "field 'bestWeekSteps'", TextView.class);
        target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list_view, "field 'historyList'", RecyclerView.class);
        target.goalView = Utils.findRequiredViewAsType(source, R.id.goal_steps, "field 'goalView'", TextView.class);
        target.goalCount = Utils.findRequiredViewAsType(source, R.id.goal_count, "field 'goalCount'", TextView.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
        // R.id.progress_bar is the same id that MainActivity_ViewBinding looks up; each binding
        // searches only its own source view.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

        // Only the edit control is clickable; it opens the goal editor as onCreate's listener does.
        goalEditButton = Utils.findRequiredView(source, R.id.goal_edit, "method 'onClick'");
        goalEditButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Because of the debouncing, a quick double tap reaches onGoalEditClicked only
                // once.
                HistoryActivity.onGoalEditClicked(target, v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws here, before any field or listener is touched.
        this.target = null;
        target.bestStepInformation = null;
        target.bestStepCount = null;
        target.bestWeekInformation = null;
        target.bestWeekSteps = null;
        target.historyList = null;
        target.goalView = null;
        target.goalCount = null;
        target.historyLayout = null;
        target.progressBar = null;
        goalEditButton.setOnClickListener(null);
        goalEditButton = null;
    }
}
