/*
 * Gives typed access to the app bar, progress bar, tabs and pager of activity_comparison_and_chat.
 * inflate creates the view tree, optionally adds it to a parent and hands the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all four are found.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltedex.stepup.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of activity_comparison_and_chat. Every listed child must exist and the root must
 * be a LinearLayout, or bind throws.
 */
public final class ActivityComparisonAndChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityComparisonAndChatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appBar, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComparisonAndChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout_ attributes of the XML root are not applied until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComparisonAndChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comparison_and_chat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComparisonAndChatBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when the labeled block is left it names
    // the view that was not found.
    int id;
    // The exception names the first view that is missing.
    missingId: {
      id = R.id.app_bar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        // The break leaves the labeled block, skips the constructor and reaches the throw below
        // with id still set.
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        // For example, if app_bar exists but progress_bar does not, id is R.id.progress_bar here,
        // and the message names progress_bar rather than any later view.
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

      // This is reached only after all four lookups succeed, and returning here skips the throw.
      return new ActivityComparisonAndChatBinding((LinearLayout) rootView, appBar, progressBar,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
