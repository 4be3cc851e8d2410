/*
 * Gives typed access to the history screen's views under a RelativeLayout root. These are the
 * TextViews for best steps, goal, goal streak and week figures, a goal edit TextView, the history
 * layout and RecyclerView, and a progress bar. bind looks up every required child in order and
 * returns a binding only when all are found. Otherwise it throws a NullPointerException naming the
 * first missing id. The inflate methods create the tree and delegate to bind, so callers get
 * either a complete binding or an exception.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bestStepsCount;

  @NonNull
  public final TextView bestStepsInformation;

  @NonNull
  public final TextView goalCount;

  @NonNull
  public final TextView goalEdit;

  @NonNull
  public final TextView goalInformation;

  @NonNull
  public final TextView goalSteps;

  @NonNull
  public final TextView goalStreakInformation;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyListView;

  /**
   * Refers to the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainRelativeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView weekInformation;

  @NonNull
  public final TextView weekSteps;

  private ActivityHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView bestStepsCount,
      @NonNull TextView bestStepsInformation, @NonNull TextView goalCount,
      @NonNull TextView goalEdit, @NonNull TextView goalInformation, @NonNull TextView goalSteps,
      @NonNull TextView goalStreakInformation, @NonNull LinearLayout historyLayout,
      @NonNull RecyclerView historyListView, @NonNull RelativeLayout mainRelativeLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView weekInformation,
      @NonNull TextView weekSteps) {
    this.rootView = rootView;
    this.bestStepsCount = bestStepsCount;
    this.bestStepsInformation = bestStepsInformation;
    this.goalCount = goalCount;
    this.goalEdit = goalEdit;
    this.goalInformation = goalInformation;
    this.goalSteps = goalSteps;
    this.goalStreakInformation = goalStreakInformation;
    this.historyLayout = historyLayout;
    this.historyListView = historyListView;
    this.mainRelativeLayout = mainRelativeLayout;
    this.progressBar = progressBar;
    this.weekInformation = weekInformation;
    this.weekSteps = weekSteps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout params, and
    // addView below attaches the view, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // A break from this labelled block skips the return and reaches the throw, and checking stops
    // at the first missing view. For example, if goal_edit is absent, the three views before it
    // are found, id becomes R.id.goal_edit, and the exception names that resource.
    missingId: {
      id = R.id.best_steps_count;
      TextView bestStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (bestStepsCount == null) {
        break missingId;
      }

      id = R.id.best_steps_information;
      TextView bestStepsInformation = ViewBindings.findChildViewById(rootView, id);
      if (bestStepsInformation == null) {
        break missingId;
      }

      id = R.id.goal_count;
      TextView goalCount = ViewBindings.findChildViewById(rootView, id);
      if (goalCount == null) {
        break missingId;
      }

      id = R.id.goal_edit;
      TextView goalEdit = ViewBindings.findChildViewById(rootView, id);
      if (goalEdit == null) {
        break missingId;
      }

      id = R.id.goal_information;
      TextView goalInformation = ViewBindings.findChildViewById(rootView, id);
      if (goalInformation == null) {
        break missingId;
      }

      id = R.id.goal_steps;
      TextView goalSteps = ViewBindings.findChildViewById(rootView, id);
      if (goalSteps == null) {
        break missingId;
      }

      id = R.id.goal_streak_information;
      TextView goalStreakInformation = ViewBindings.findChildViewById(rootView, id);
      if (goalStreakInformation == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_list_view;
      RecyclerView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      // The root itself serves as mainRelativeLayout. The cast throws ClassCastException if the
      // root is not a RelativeLayout. It comes after nine lookups, so a missing earlier view is
      // reported first.
      RelativeLayout mainRelativeLayout = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // Argument order must match the private constructor's parameter order. Many parameters share
      // the TextView type, so a swap would still compile.
      return new ActivityHistoryBinding((RelativeLayout) rootView, bestStepsCount,
          bestStepsInformation, goalCount, goalEdit, goalInformation, goalSteps,
          goalStreakInformation, historyLayout, historyListView, mainRelativeLayout, progressBar,
          weekInformation, weekSteps);
    }
    // getResourceName maps the failing numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
