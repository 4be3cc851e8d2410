/*
 * Binds the friend_interaction_layout: a LinearLayout root holding three TextViews, cheer, nudge
 * and taunt. inflate builds the tree and passes its root to bind, which finds the three by id in
 * that order. It builds the holder only when all three are present; otherwise it throws, naming
 * the first one missing.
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

public final class FriendInteractionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cheer;

  @NonNull
  public final TextView nudge;

  @NonNull
  public final TextView taunt;

  /**
   * Private, so callers get instances only through bind or inflate, which supply views already
   * checked for null.
   */
  private FriendInteractionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cheer,
      @NonNull TextView nudge, @NonNull TextView taunt) {
    this.rootView = rootView;
    this.cheer = cheer;
    this.nudge = nudge;
    this.taunt = taunt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendInteractionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; when it is false, parent only shapes
    // the layout params of the root.
    View root = inflater.inflate(R.layout.friend_interaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendInteractionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If both nudge and taunt are absent the break fires at nudge, so only nudge appears in the
    // message.
    missingId: {
      id = R.id.cheer;
      TextView cheer = ViewBindings.findChildViewById(rootView, id);
      if (cheer == null) {
        break missingId;
      }

      id = R.id.nudge;
      TextView nudge = ViewBindings.findChildViewById(rootView, id);
      if (nudge == null) {
        break missingId;
      }

      id = R.id.taunt;
      TextView taunt = ViewBindings.findChildViewById(rootView, id);
      if (taunt == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FriendInteractionLayoutBinding((LinearLayout) rootView, cheer, nudge, taunt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
