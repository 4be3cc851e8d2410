/*
 * Inflates or binds the groups host layout and exposes its required views as typed fields. Both
 * inflate overloads end in bind, which looks up each child id in a fixed order. bind either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * getRoot then returns the view the lookup started from.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

/**
 * Holds the views of fragment_groups_host. All child views are required, so bind fails instead of
 * leaving any field null.
 */
public final class FragmentGroupsHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView additionalInfoComposeView;

  @NonNull
  public final Button completionButton;

  @NonNull
  public final FrameLayout confettiLayout;

  @NonNull
  public final TextView stepsCountText;

  @NonNull
  public final ImageView stepsIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentGroupsHostBinding(@NonNull FrameLayout rootView, @NonNull ComposeView additionalInfoComposeView, @NonNull Button completionButton, @NonNull FrameLayout confettiLayout, @NonNull TextView stepsCountText, @NonNull ImageView stepsIcon, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.additionalInfoComposeView = additionalInfoComposeView;
    this.completionButton = completionButton;
    this.confettiLayout = confettiLayout;
    this.stepsCountText = stepsCountText;
    this.stepsIcon = stepsIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupsHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. attachToRoot stays false so this call returns
    // the layout's own root rather than the parent, which is the view bind casts. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_groups_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupsHostBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after any break it still holds the id that was not
    // found, and the code after the block can name it.
    int id;
    // Leaving this labeled block by break skips the constructor call. Only a run that finds all
    // seven children returns from inside it.
    missingId: {
      id = R.id.additional_info_compose_view;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the id.
      ComposeView additionalInfoComposeView = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoComposeView == null) {
        break missingId;
      }

      id = R.id.completion_button;
      Button completionButton = ViewBindings.findChildViewById(rootView, id);
      if (completionButton == null) {
        break missingId;
      }

      id = R.id.confetti_layout;
      FrameLayout confettiLayout = ViewBindings.findChildViewById(rootView, id);
      if (confettiLayout == null) {
        break missingId;
      }

      id = R.id.steps_count_text;
      TextView stepsCountText = ViewBindings.findChildViewById(rootView, id);
      if (stepsCountText == null) {
        break missingId;
      }

      id = R.id.steps_icon;
      ImageView stepsIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepsIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGroupsHostBinding((FrameLayout) rootView, additionalInfoComposeView, completionButton, confettiLayout, stepsCountText, stepsIcon, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
