/*
 * Connects the settings screen's views to the fields and handler methods of a SettingsActivity.
 * The constructor looks up each view in the source view, assigns the four field-backed views, and
 * attaches a listener that forwards the event to the matching activity method. It stores every
 * view that got a listener in its own slot so that unbind() can later detach the listener and drop
 * both the views and the activity. unbind() is meant to be called once; later calls do nothing.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() call is recognised.
   */
  private SettingsActivity target;

  /**
   * Holds the notification switch so unbind() can clear its checked-change listener; view1 to
   * view11 hold the eleven clickable rows in the order they are bound below.
   */
  private View view;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    View view;
    // One view serves as both a field and a listener source, so it is found once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.notification_switch, "field 'notificationSwitch' and method 'notificationSettingsChanged'");
    target.notificationSwitch = Utils.castView(view, R.id.notification_switch, "field 'notificationSwitch'", SwitchMaterial.class);
    this.view = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.notificationSettingsChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "field 'logoutTextView' and method 'logOut'");
    target.logoutTextView = Utils.castView(view, R.id.log_out, "field 'logoutTextView'", TextView.class);
    this.view1 = view;
    // The debouncing listener drops a click that arrives before the previous click's dispatch has
    // finished, so a quick double tap runs logOut() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOut();
      }
    });
    // These two text views only need field assignment and get no listener, so no view slot is kept
    // for them.
    target.review = Utils.findRequiredViewAsType(source, R.id.app_review, "field 'review'", TextView.class);
    target.reviewSub = Utils.findRequiredViewAsType(source, R.id.app_review_sub_text, "field 'reviewSub'", TextView.class);
    // From here on the views are bound only to methods; the activity never holds a reference to
    // these rows.
    view = Utils.findRequiredView(source, R.id.goal_layout, "method 'buildAlertDialog'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buildAlertDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.sync_wearable, "method 'buildSyncWearableDialog'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buildSyncWearableDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_info, "method 'showProfileInfo'");
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProfileInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.distance_layout, "method 'chooseDistanceUnit'");
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDistanceUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.hidden_friends, "method 'showHiddenFriends'");
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHiddenFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback, "method 'sendFeedback'");
    this.view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_information, "method 'showHelp'");
    this.view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "method 'inviteFriends'");
    this.view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.review_layout, "method 'openReviewPage'");
    this.view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openReviewPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_layout, "method 'showNotification'");
    this.view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNotification();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind() finds target already null and returns here without touching the view
    // slots.
    if (target == null) {
      return;
    }
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the activity.
    target.notificationSwitch = null;
    target.logoutTextView = null;
    target.review = null;
    target.reviewSub = null;

    ((CompoundButton) view).setOnCheckedChangeListener(null);
    view = null;
    // Removing each listener matters because every anonymous listener captures the activity; a
    // view that outlives the screen would otherwise keep it alive.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
  }
}
