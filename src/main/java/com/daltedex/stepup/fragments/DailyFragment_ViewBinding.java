/*
 * Connects the five views DailyFragment marks with BindView to its fields when ButterKnife.bind
 * runs in onViewCreated, and sets them to null on unbind.
 */
package com.daltedex.stepup.fragments;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  @UiThread
  public DailyFragment_ViewBinding(DailyFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, so the layout must contain all
    // five ids.
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.count, "field 'stepsView'", TextView.class);
    target.additionalInformationView = Utils.findRequiredViewAsType(source, R.id.additional_information, "field 'additionalInformationView'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.goal_achieved, "field 'imageButton'", ImageButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyFragment target = this.target;
    // target also records whether the binding is live: it is cleared first, so a repeated unbind
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until the next bind.
    target.stepsView = null;
    target.additionalInformationView = null;
    target.imageButton = null;
    target.refreshLayout = null;
    target.nextButton = null;
  }
}
