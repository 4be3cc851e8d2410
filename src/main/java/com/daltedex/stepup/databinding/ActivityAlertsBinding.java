/*
 * Gives typed access to the alerts screen's views under a FrameLayout root: two progress bars, the
 * alerts RecyclerView and the comparison layout. bind looks up each required child in turn. It
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * one not found. The inflate methods only create the view tree and then delegate to bind.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class ActivityAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar alertsEndProgressBar;

  @NonNull
  public final ProgressBar alertsProgressBar;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final FrameLayout comparisonFrame;

  @NonNull
  public final LinearLayout comparisonLayout;

  private ActivityAlertsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar alertsEndProgressBar, @NonNull ProgressBar alertsProgressBar,
      @NonNull RecyclerView alertsRecyclerView, @NonNull FrameLayout comparisonFrame,
      @NonNull LinearLayout comparisonLayout) {
    this.rootView = rootView;
    this.alertsEndProgressBar = alertsEndProgressBar;
    this.alertsProgressBar = alertsProgressBar;
    this.alertsRecyclerView = alertsRecyclerView;
    this.comparisonFrame = comparisonFrame;
    this.comparisonLayout = comparisonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Leaving this block by break skips the constructor and falls through to the throw below.
    // Lookups stop at the first missing view, so only that one is reported. For example, if
    // alerts_progress_bar is absent, id is R.id.alerts_progress_bar when the break fires, and the
    // message carries its resource name.
    missingId: {
      id = R.id.alerts_end_progress_bar;
      ProgressBar alertsEndProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (alertsEndProgressBar == null) {
        break missingId;
      }

      id = R.id.alerts_progress_bar;
      ProgressBar alertsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (alertsProgressBar == null) {
        break missingId;
      }

      id = R.id.alertsRecyclerView;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      // comparisonFrame is the root itself, so it needs no lookup. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout comparisonFrame = (FrameLayout) rootView;

      id = R.id.comparison_layout;
      LinearLayout comparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (comparisonLayout == null) {
        break missingId;
      }

      return new ActivityAlertsBinding((FrameLayout) rootView, alertsEndProgressBar,
          alertsProgressBar, alertsRecyclerView, comparisonFrame, comparisonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
