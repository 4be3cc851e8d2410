/*
 * Holds the views of one leaderboard row, including a card with its own avatar image. The public
 * constructor only stores what it receives. inflate hands the whole job, finding the views
 * included, to the shared INSTANCE of GroupDetailFragmentFriendItemInflater, so how a row is built
 * is decided there.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltedex.stepup.fragments.v2.GroupDetailFragmentFriendItemInflater;

/**
 * Holds a group_friend_item row of a leaderboard.
 */
public final class FriendlistitemBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot. itemRoot is a separate ConstraintLayout field, so the two
   * need not be the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView adminBadge;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView botAvatarCard;

  @NonNull
  public final ImageView botAvatar;

  /**
   * Stores the eleven arguments in order, without looking anything up or checking them.
   */
  public FriendlistitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar,
      @NonNull TextView nameText,
      @NonNull TextView adminBadge,
      @NonNull TextView rankText,
      @NonNull ConstraintLayout itemRoot,
      @NonNull TextView stepsText,
      @NonNull View separator,
      @NonNull TextView subtitleText,
      @NonNull CardView botAvatarCard,
      @NonNull ImageView botAvatar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.adminBadge = adminBadge;
    this.rankText = rankText;
    this.itemRoot = itemRoot;
    this.stepsText = stepsText;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.botAvatarCard = botAvatarCard;
    this.botAvatar = botAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendlistitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The three arguments are passed on unchanged and the result is returned as is, so parent and
    // attach handling follow that inflater's rules.
    return GroupDetailFragmentFriendItemInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
