/*
 * Finds the three TextViews in a ComparisonFragment view and stores them in the fragment's fields.
 * unbind sets those fields back to null and can run only once.
 */
package com.daltedex.stepup.fragments;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class ComparisonFragment_ViewBinding implements Unbinder {
  private ComparisonFragment target;

  @UiThread
  public ComparisonFragment_ViewBinding(ComparisonFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not a TextView; the quoted field name
    // identifies the failing field.
    target.userInformation = Utils.findRequiredViewAsType(source, R.id.user_information, "field 'userInformation'", TextView.class);
    target.comparisonMode = Utils.findRequiredViewAsType(source, R.id.comparsion_String, "field 'comparisonMode'", TextView.class);
    target.friendInformation = Utils.findRequiredViewAsType(source, R.id.friend_information, "field 'friendInformation'", TextView.class);
  }

  @Override
  public void unbind() {
    ComparisonFragment target = this.target;
    // target also records whether the binding is live, so a second unbind throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInformation = null;
    target.comparisonMode = null;
    target.friendInformation = null;
  }
}
