/*
 * Binds the rating_fragment layout, whose FrameLayout root doubles as loginLayout and contains two
 * buttons, a LinearLayout and a TextView found by id. inflate builds the tree and calls bind. bind
 * casts the root first, then looks up rating_button_negative, rating_button_positive,
 * rating_layout and rating_text in turn, throwing at the first one absent.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class RatingFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final Button ratingButtonNegative;

  @NonNull
  public final Button ratingButtonPositive;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView ratingText;

  /**
   * Receives the root twice, as rootView and as loginLayout, so the caller reaches it both through
   * getRoot and through this field.
   */
  private RatingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginLayout, @NonNull Button ratingButtonNegative,
      @NonNull Button ratingButtonPositive, @NonNull LinearLayout ratingLayout,
      @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.ratingButtonNegative = ratingButtonNegative;
    this.ratingButtonPositive = ratingButtonPositive;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first, so the optional addView below is the only attachment;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rating_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Done before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // before any child id is checked.
      FrameLayout loginLayout = (FrameLayout) rootView;

      id = R.id.rating_button_negative;
      Button ratingButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonNegative == null) {
        break missingId;
      }

      id = R.id.rating_button_positive;
      Button ratingButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonPositive == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      return new RatingFragmentBinding((FrameLayout) rootView, loginLayout, ratingButtonNegative,
          ratingButtonPositive, ratingLayout, ratingText);
    }
    // If both buttons are present but rating_layout and rating_text are not, id holds
    // rating_layout here and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
