/*
 * Inflates the settings layout and wraps its root and five children in a binding. Unlike the
 * bind-based classes, the children come straight from findViewById inside the constructor call,
 * and each result is stored as returned.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.daltedex.stepup.R;

/**
 * Holds fragment_settings: the overlay for dialogs drawn in Compose, the progress overlay, the
 * goal value and the two labels at the foot of the tab.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View progressOverlay;

  @NonNull
  public final TextView goalValueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
      @NonNull View progressOverlay, @NonNull TextView goalValueText, @NonNull TextView labelText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.progressOverlay = progressOverlay;
    this.goalValueText = goalValueText;
    this.labelText = labelText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which is then cast to FrameLayout
    // for the binding.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching happens only when asked and when a parent exists, so a null parent with
    // attachToParent true inflates without attaching.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // View.findViewById matches the view it is called on as well as its descendants, and yields
    // null for an id that is absent.
    return new FragmentSettingsBinding((FrameLayout) root, root.findViewById(R.id.composeView),
        root.findViewById(R.id.progressOverlay), root.findViewById(R.id.goalValueText),
        root.findViewById(R.id.labelText), root.findViewById(R.id.countText));
  }
}
