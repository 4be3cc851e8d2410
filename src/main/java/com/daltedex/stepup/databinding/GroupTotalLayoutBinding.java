/*
 * Holds the views of a group total row as given to its public constructor, with no inflation or
 * lookup in this class. getRoot returns the same ConstraintLayout as the public rootView field.
 */
package com.daltedex.stepup.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a group_total_item row: the steps info, the root that takes the clicks, the member count
 * and the total steps.
 */
public final class GroupTotalLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stepsInfoText;

  @NonNull
  public final ConstraintLayout clickTarget;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView totalStepsText;

  /**
   * Takes the views in field order and stores them unchecked. rootView and clickTarget are
   * separate arguments and may be different layouts.
   */
  public GroupTotalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stepsInfoText,
      @NonNull ConstraintLayout clickTarget,
      @NonNull TextView countText,
      @NonNull TextView totalStepsText) {
    this.rootView = rootView;
    this.stepsInfoText = stepsInfoText;
    this.clickTarget = clickTarget;
    this.countText = countText;
    this.totalStepsText = totalStepsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
