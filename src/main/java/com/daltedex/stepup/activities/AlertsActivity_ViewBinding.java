/*
 * Looks up the activity's recycler view and two progress bars in the source view and stores them
 * on the activity's fields, then nulls those fields on unbind. The constructor must run before
 * unbind, and unbind works only once, because a second call finds target null and throws.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class AlertsActivity_ViewBinding implements Unbinder {
    private AlertsActivity target;

    @UiThread
    public AlertsActivity_ViewBinding(AlertsActivity target, View source) {
        this.target = target;

        target.alertsRecycleView = Utils.findRequiredViewAsType(source, R.id.alertsRecyclerView, "field 'alertsRecycleView'", RecyclerView.class);
        target.alertsProgressBar = Utils.findRequiredViewAsType(source, R.id.alerts_progress_bar, "field 'alertsProgressBar'", ProgressBar.class);
        target.alertsEndProgressBar = Utils.findRequiredViewAsType(source, R.id.alerts_end_progress_bar, "field 'alertsEndProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertsActivity target = this.target;
        // Clearing target before the fields is what makes a repeated unbind fail fast instead of
        // nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.alertsRecycleView = null;
        target.alertsProgressBar = null;
        target.alertsEndProgressBar = null;
    }
}
