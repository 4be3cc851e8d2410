/*
 * Gives typed access to the comparison screen's views under a FrameLayout root. These are the
 * picture and stats layouts, the competition HorizontalListView, the user and friend images, the
 * win/loss views, a progress bar and a nested FriendInteractionLayoutBinding. bind resolves each
 * required child in a fixed order and returns a binding holding them all. Otherwise it throws a
 * NullPointerException naming the first id it could not find. inflate creates the view tree and
 * then delegates to bind, so a binding exists only once every view has been found.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.HorizontalListView;
import com.daltedex.stepup.R;

public final class ActivityComparisonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout comparisonFrame;

  @NonNull
  public final RelativeLayout comparisonLayout;

  @NonNull
  public final LinearLayout comparisonPictureLayout;

  @NonNull
  public final LinearLayout comparisonStats;

  @NonNull
  public final HorizontalListView competitionListView;

  @NonNull
  public final ImageView friendImageView;

  /**
   * Nested binding for the friend-interaction views. Its child views are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final FriendInteractionLayoutBinding friendInteraction;

  @NonNull
  public final ProgressBar progressBarInteraction;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView vsString;

  @NonNull
  public final LinearLayout winLoss;

  @NonNull
  public final TextView winLossRecord;

  private ActivityComparisonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout comparisonFrame, @NonNull RelativeLayout comparisonLayout,
      @NonNull LinearLayout comparisonPictureLayout, @NonNull LinearLayout comparisonStats,
      @NonNull HorizontalListView competitionListView, @NonNull ImageView friendImageView,
      @NonNull FriendInteractionLayoutBinding friendInteraction,
      @NonNull ProgressBar progressBarInteraction, @NonNull ImageView userImageView,
      @NonNull TextView vsString, @NonNull LinearLayout winLoss, @NonNull TextView winLossRecord) {
    this.rootView = rootView;
    this.comparisonFrame = comparisonFrame;
    this.comparisonLayout = comparisonLayout;
    this.comparisonPictureLayout = comparisonPictureLayout;
    this.comparisonStats = comparisonStats;
    this.competitionListView = competitionListView;
    this.friendImageView = friendImageView;
    this.friendInteraction = friendInteraction;
    this.progressBarInteraction = progressBarInteraction;
    this.userImageView = userImageView;
    this.vsString = vsString;
    this.winLoss = winLoss;
    this.winLossRecord = winLossRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComparisonBinding bind(@NonNull View rootView) {
    // The root doubles as comparisonFrame. This cast runs before any lookup, so a root that is not
    // a FrameLayout fails with ClassCastException before any missing-view check.
    FrameLayout comparisonFrame = (FrameLayout) rootView;

    // id is reassigned before every lookup, so when a break leaves the block it still holds the id
    // that failed.
    int id;
    missingId: {
      id = R.id.comparison_layout;
      RelativeLayout comparisonLayout = ViewBindings.findChildViewById(rootView, id);
      if (comparisonLayout == null) {
        break missingId;
      }

      id = R.id.comparison_picture_layout;
      LinearLayout comparisonPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (comparisonPictureLayout == null) {
        break missingId;
      }

      id = R.id.comparison_stats;
      LinearLayout comparisonStats = ViewBindings.findChildViewById(rootView, id);
      if (comparisonStats == null) {
        break missingId;
      }

      id = R.id.competition_list_view;
      HorizontalListView competitionListView = ViewBindings.findChildViewById(rootView, id);
      if (competitionListView == null) {
        break missingId;
      }

      id = R.id.friend_image_view;
      ImageView friendImageView = ViewBindings.findChildViewById(rootView, id);
      if (friendImageView == null) {
        break missingId;
      }

      id = R.id.friend_interaction;
      // Found as a plain View because it is bound as the root of FriendInteractionLayoutBinding
      // rather than stored directly.
      View friendInteraction = ViewBindings.findChildViewById(rootView, id);
      if (friendInteraction == null) {
        break missingId;
      }
      // The nested layout is bound here, between the friend image lookup and the progress bar
      // lookup. Anything it throws therefore surfaces before the remaining views are checked.
      FriendInteractionLayoutBinding binding_friendInteraction = FriendInteractionLayoutBinding.bind(friendInteraction);

      id = R.id.progress_bar_interaction;
      ProgressBar progressBarInteraction = ViewBindings.findChildViewById(rootView, id);
      if (progressBarInteraction == null) {
        break missingId;
      }

      id = R.id.user_image_view;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.vs_string;
      TextView vsString = ViewBindings.findChildViewById(rootView, id);
      if (vsString == null) {
        break missingId;
      }

      id = R.id.win_loss;
      LinearLayout winLoss = ViewBindings.findChildViewById(rootView, id);
      if (winLoss == null) {
        break missingId;
      }

      id = R.id.win_loss_record;
      TextView winLossRecord = ViewBindings.findChildViewById(rootView, id);
      if (winLossRecord == null) {
        break missingId;
      }

      return new ActivityComparisonBinding((FrameLayout) rootView, comparisonFrame, comparisonLayout,
          comparisonPictureLayout, comparisonStats, competitionListView, friendImageView,
          binding_friendInteraction, progressBarInteraction, userImageView, vsString, winLoss,
          winLossRecord);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // for example one ending in win_loss_record when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
