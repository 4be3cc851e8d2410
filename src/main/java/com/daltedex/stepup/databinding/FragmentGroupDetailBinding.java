/*
 * Keeps typed references to the group detail screen's views: the leaderboard list, its empty,
 * progress and error states, and the refresh wrapper. The public constructor receives every view
 * ready made and stores it, and getRoot hands back the outer FrameLayout. No lookup happens in
 * this class.
 */
package com.daltedex.stepup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds group_detail_fragment: one group's leaderboard list with its empty state, progress and
 * pull to refresh.
 */
public final class FragmentGroupDetailBinding implements ViewBinding {
  /**
   * The root is public and is also returned by getRoot, so both give the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Assigns the twelve arguments to the fields in order without checking them. Views from
   * different inflations would give a binding whose root does not contain its other fields.
   */
  public FragmentGroupDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton button,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView textView,
      @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout emptyStateLayout,
      @NonNull ProgressBar progressBar,
      @NonNull Button actionButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView linkText,
      @NonNull LinearLayout errorLayout,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.emptyStateLayout = emptyStateLayout;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.linkText = linkText;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
  }

  /**
   * Returns the same object as the public rootView field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
