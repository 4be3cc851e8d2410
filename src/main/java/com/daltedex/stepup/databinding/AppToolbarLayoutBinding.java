/*
 * Inflates app_toolbar_layout and exposes its root ComposeView as a ViewBinding. Because the root
 * is the toolbar, bind needs no child lookup and stores that one view in both fields.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltedex.stepup.R;

/**
 * Holds the views of app_toolbar_layout: the root ComposeView is the toolbar itself.
 */
public final class AppToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView appToolbar;

  private AppToolbarLayoutBinding(@NonNull ComposeView rootView, @NonNull ComposeView appToolbar) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the layout root, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.app_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppToolbarLayoutBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException carrying the parameter name, before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the root is not a ComposeView.
    ComposeView appToolbar = (ComposeView) rootView;
    return new AppToolbarLayoutBinding(appToolbar, appToolbar);
  }
}
