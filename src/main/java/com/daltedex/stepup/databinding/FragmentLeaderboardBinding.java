/*
 * Inflates or binds the leaderboard layout, whose toolbar is an included layout with its own
 * binding. Inflation funnels into bind, which checks the children in a fixed order and binds the
 * toolbar as soon as its view is found. bind throws with the resource name of the first missing
 * id; otherwise it returns a binding whose root is the LinearLayout.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.daltedex.stepup.databinding.AppToolbarLayoutBinding;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

/**
 * Holds the views of fragment_leaderboard. All child views are required, so bind fails instead of
 * leaving any field null.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the toolbar's own children are reached through its
   * fields.
   */
  @NonNull
  public final AppToolbarLayoutBinding appToolbar;

  @NonNull
  public final ImageView darkmodeIcon;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull AppToolbarLayoutBinding appToolbar, @NonNull ImageView darkmodeIcon, @NonNull TextView groupTitle, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.darkmodeIcon = darkmodeIcon;
    this.groupTitle = groupTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root rather than the parent; bind
    // casts that root to LinearLayout. The root is added to the parent afterwards only when asked.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // Found as a plain View, because the include's root is handed to the toolbar binding's bind
      // rather than stored.
      View appToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (appToolbarView == null) {
        break missingId;
      }
      // Bound before the remaining ids are checked, so this nested bind runs even when a later
      // child turns out to be missing.
      AppToolbarLayoutBinding appToolbar = AppToolbarLayoutBinding.bind(appToolbarView);

      id = R.id.darkmode_icon;
      ImageView darkmodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (darkmodeIcon == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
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

      // Reached only when every lookup succeeded; the root must be a LinearLayout for the cast to
      // pass.
      return new FragmentLeaderboardBinding((LinearLayout) rootView, appToolbar, darkmodeIcon, groupTitle, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
