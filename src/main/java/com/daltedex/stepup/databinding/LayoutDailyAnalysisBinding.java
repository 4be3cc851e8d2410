/*
 * Binds the layout_daily_analysis layout, where the LinearLayout root also serves as dailyHolder
 * and five further views are found by id. inflate builds the tree and calls bind. bind checks
 * break_image, then casts the root, then checks dialy_graph, steps_background, steps_count_day and
 * steps_day, throwing at the first one absent.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class LayoutDailyAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView breakImage;

  @NonNull
  public final LinearLayout dailyHolder;

  @NonNull
  public final RelativeLayout dialyGraph;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View stepsBackground;

  @NonNull
  public final TextView stepsCountDay;

  @NonNull
  public final TextView stepsDay;

  /**
   * Takes the root twice, once as rootView and once as dailyHolder, because bind passes the same
   * cast object for both.
   */
  private LayoutDailyAnalysisBinding(@NonNull LinearLayout rootView, @NonNull ImageView breakImage,
      @NonNull LinearLayout dailyHolder, @NonNull RelativeLayout dialyGraph,
      @NonNull View stepsBackground, @NonNull TextView stepsCountDay, @NonNull TextView stepsDay) {
    this.rootView = rootView;
    this.breakImage = breakImage;
    this.dailyHolder = dailyHolder;
    this.dialyGraph = dialyGraph;
    this.stepsBackground = stepsBackground;
    this.stepsCountDay = stepsCountDay;
    this.stepsDay = stepsDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached, even though parent was used to
    // build its layout params.
    View root = inflater.inflate(R.layout.layout_daily_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.break_image;
      ImageView breakImage = ViewBindings.findChildViewById(rootView, id);
      if (breakImage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a layout missing break_image reports that id, while a
      // root that has break_image but is not a LinearLayout fails here with ClassCastException.
      LinearLayout dailyHolder = (LinearLayout) rootView;

      id = R.id.dialy_graph;
      RelativeLayout dialyGraph = ViewBindings.findChildViewById(rootView, id);
      if (dialyGraph == null) {
        break missingId;
      }

      id = R.id.steps_background;
      // Any view type satisfies this lookup, because the target type is View.
      View stepsBackground = ViewBindings.findChildViewById(rootView, id);
      if (stepsBackground == null) {
        break missingId;
      }

      id = R.id.steps_count_day;
      TextView stepsCountDay = ViewBindings.findChildViewById(rootView, id);
      if (stepsCountDay == null) {
        break missingId;
      }

      id = R.id.steps_day;
      TextView stepsDay = ViewBindings.findChildViewById(rootView, id);
      if (stepsDay == null) {
        break missingId;
      }

      return new LayoutDailyAnalysisBinding((LinearLayout) rootView, breakImage, dailyHolder,
          dialyGraph, stepsBackground, stepsCountDay, stepsDay);
    }
    // For example, if only steps_count_day is missing, id was last set to it and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
