/*
 * Inflates or binds the see more row, whose one required child is the arrow image. inflate always
 * ends in bind, which throws when the arrow is absent and otherwise returns a binding rooted at
 * the FrameLayout.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

/**
 * Holds the views of leaderboard_see_more_layout: the row and its arrow.
 */
public final class LeaderboardSeeMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  private LeaderboardSeeMoreLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardSeeMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind expects; attaching
    // follows only when requested.
    View root = inflater.inflate(R.layout.leaderboard_see_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardSeeMoreLayoutBinding bind(@NonNull View rootView) {
    // With a single id there is no labeled block: the check and the error sit directly on the one
    // lookup.
    ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
    if (arrow == null) {
      String missingId = rootView.getResources().getResourceName(R.id.arrow);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to pass.
    return new LeaderboardSeeMoreLayoutBinding((FrameLayout) rootView, arrow);
  }
}
