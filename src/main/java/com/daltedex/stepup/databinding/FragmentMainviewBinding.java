/*
 * Binds the fragment_mainview layout. inflate builds the tree, optionally adds it to a parent and
 * passes the root to bind, which resolves nine required child views by id. bind then wraps them,
 * with the root cast to LinearLayout, in one holder with final fields. The fields include a
 * TabLayout and a ViewPager2 beside plain text and image views; this class only finds them and
 * does not connect or configure them, so any pairing of the tabs and the pager must happen in the
 * caller after binding.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daltedex.stepup.R;

public final class FragmentMainviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInformation;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageButton goalAchieved;

  @NonNull
  public final LinearLayout groupLinearLayout;

  @NonNull
  public final TabLayout groupSlidingTabs;

  @NonNull
  public final ViewPager2 groupViewPager;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final TextView stepsText;

  /**
   * Private, so instances come only from bind, which has checked every view for null before
   * construction.
   */
  private FragmentMainviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalInformation, @NonNull TextView count,
      @NonNull ImageButton goalAchieved, @NonNull LinearLayout groupLinearLayout,
      @NonNull TabLayout groupSlidingTabs, @NonNull ViewPager2 groupViewPager,
      @NonNull ImageView nextButton, @NonNull LinearLayout stepsLayout,
      @NonNull TextView stepsText) {
    this.rootView = rootView;
    this.additionalInformation = additionalInformation;
    this.count = count;
    this.goalAchieved = goalAchieved;
    this.groupLinearLayout = groupLinearLayout;
    this.groupSlidingTabs = groupSlidingTabs;
    this.groupViewPager = groupViewPager;
    this.nextButton = nextButton;
    this.stepsLayout = stepsLayout;
    this.stepsText = stepsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; if attachToParent is true the caller must supply a
    // non-null parent, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_mainview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine lookups run in the order listed and stop at the first missing view, so only one
    // missing id is reported even when several are absent; a layout lacking both count and
    // steps_text reports count.
    missingId: {
      id = R.id.additional_information;
      TextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.goal_achieved;
      ImageButton goalAchieved = ViewBindings.findChildViewById(rootView, id);
      if (goalAchieved == null) {
        break missingId;
      }

      id = R.id.group_linear_layout;
      LinearLayout groupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLinearLayout == null) {
        break missingId;
      }

      id = R.id.group_sliding_tabs;
      TabLayout groupSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupSlidingTabs == null) {
        break missingId;
      }

      id = R.id.group_view_pager;
      ViewPager2 groupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (groupViewPager == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.steps_layout;
      LinearLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.steps_text;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the root is not a LinearLayout the cast
      // throws ClassCastException rather than the NullPointerException below.
      return new FragmentMainviewBinding((LinearLayout) rootView, additionalInformation, count,
          goalAchieved, groupLinearLayout, groupSlidingTabs, groupViewPager, nextButton,
          stepsLayout, stepsText);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
