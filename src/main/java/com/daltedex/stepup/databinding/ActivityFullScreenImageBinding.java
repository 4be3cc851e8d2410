/*
 * Wraps activity_full_screen_image so callers get its title text and its zoomable PhotoView
 * without looking up ids themselves. Both inflate overloads pass the root to bind, which requires
 * both views and throws naming the first one that is absent.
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
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds activity_full_screen_image: the title above the photo.
 */
public final class ActivityFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PhotoView photoView;

  private ActivityFullScreenImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenImageBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the thrown message names the view that was not found.
    int id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView != null) {
        // This is reached only when both views were found. The cast throws ClassCastException if
        // the root is not a LinearLayout.
        return new ActivityFullScreenImageBinding((LinearLayout) rootView, titleText, photoView);
      }
    }
    // This is reached when either lookup fails. For example, with title_text present and
    // photo_view absent, id is R.id.photo_view and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
