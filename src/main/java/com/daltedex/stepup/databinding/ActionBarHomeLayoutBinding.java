/*
 * Gives typed access to the home action bar layout, whose root is a Toolbar holding a title
 * TextView. inflate builds the layout and hands it to bind, which looks up the title and wraps
 * both views. toolbarWidget and the root are the same Toolbar object.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class ActionBarHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarWidget;

  private ActionBarHomeLayoutBinding(@NonNull Toolbar rootView, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarWidget) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToParent is false here. The
    // view is then added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.action_bar_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarHomeLayoutBinding bind(@NonNull View rootView) {
    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
    if (toolbarTitle == null) {
      // Fails at once, naming the resource of the missing id, rather than returning a binding with
      // a null field.
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.toolbar_title)));
    }
    Toolbar toolbarWidget = (Toolbar) rootView;

    return new ActionBarHomeLayoutBinding((Toolbar) rootView, toolbarTitle, toolbarWidget);
  }
}
