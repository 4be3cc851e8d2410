/*
 * Keeps the views of the comparison screen so callers reach them through typed fields. The views
 * are found elsewhere and handed to the public constructor, and getRoot returns the outer
 * RelativeLayout.
 */
package com.daltedex.stepup.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.daltedex.stepup.HorizontalListView;

/**
 * Holds fragment_comparison_1: the comparison with a friend, whose root also takes the rows added
 * to it.
 */
public final class FragmentComparison1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout comparisonLayout;

  @NonNull
  public final HorizontalListView competitionList;

  @NonNull
  public final ImageView friendProfilePic;

  @NonNull
  public final ComposeView statsComposeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView userProfilePic;

  /**
   * Stores each view exactly as passed and looks nothing up or checks anything, so the caller must
   * supply children of one inflated layout, with rootView as the outermost of them.
   */
  public FragmentComparison1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout comparisonLayout, @NonNull HorizontalListView competitionList,
      @NonNull ImageView friendProfilePic, @NonNull ComposeView statsComposeView,
      @NonNull ProgressBar progressBar, @NonNull ImageView userProfilePic) {
    this.rootView = rootView;
    this.comparisonLayout = comparisonLayout;
    this.competitionList = competitionList;
    this.friendProfilePic = friendProfilePic;
    this.statsComposeView = statsComposeView;
    this.progressBar = progressBar;
    this.userProfilePic = userProfilePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object that was passed first to the constructor.
    return rootView;
  }
}
