/*
 * Wraps a ComposeView for code that expects a ViewBinding. It has no inflate or bind, so callers
 * build it through the public constructor, which stores both references exactly as given.
 */
package com.daltedex.stepup.databinding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds add_compose_view, whose root ComposeView is also the composeView field.
 */
public final class AddComposeViewBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  public AddComposeViewBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }
}
