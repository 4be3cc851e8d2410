/*
 * Holds the invite row's views. inflate delegates the whole build to the shared INSTANCE of
 * GroupDetailFragmentInviteInflater, and the public constructor only stores the three views it
 * gets.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.daltedex.stepup.fragments.v2.GroupDetailFragmentInviteInflater;

/**
 * Holds a group_invite_item row: its label and the root, which takes the clicks.
 */
public final class InviteLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final ConstraintLayout clickTarget;

  /**
   * There are no lookups or checks here: the caller decides which views become rootView and
   * clickTarget, and nothing stops them being the same layout.
   */
  public InviteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inviteText,
      @NonNull ConstraintLayout clickTarget) {
    this.rootView = rootView;
    this.inviteText = inviteText;
    this.clickTarget = clickTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The arguments are forwarded unchanged and the returned binding is passed straight through.
    return GroupDetailFragmentInviteInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
