/*
 * Binds the fragment_weekly_steps layout, whose root view is itself the historyViewHolder, plus
 * two text views found by id. inflate builds the tree and hands its root to bind. bind casts the
 * root, looks up week_information and then week_steps, and throws if either is missing.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class FragmentWeeklyStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout historyViewHolder;

  @NonNull
  public final TextView weekInformation;

  @NonNull
  public final TextView weekSteps;

  private FragmentWeeklyStepsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyViewHolder, @NonNull TextView weekInformation,
      @NonNull TextView weekSteps) {
    this.rootView = rootView;
    this.historyViewHolder = historyViewHolder;
    this.weekInformation = weekInformation;
    this.weekSteps = weekSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weekly_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyStepsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here before any child is searched.
      LinearLayout historyViewHolder = (LinearLayout) rootView;

      id = R.id.week_information;
      TextView weekInformation = ViewBindings.findChildViewById(rootView, id);
      if (weekInformation == null) {
        break missingId;
      }

      id = R.id.week_steps;
      TextView weekSteps = ViewBindings.findChildViewById(rootView, id);
      if (weekSteps == null) {
        break missingId;
      }

      return new FragmentWeeklyStepsBinding((LinearLayout) rootView, historyViewHolder,
          weekInformation, weekSteps);
    }
    // id holds week_information or week_steps, whichever lookup failed first, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
