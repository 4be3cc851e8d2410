/*
 * Inflates activity_group_report without a parent and hands over its two date fields, the e-mail
 * field and the submit button. There is no bind method, so a binding can only come from a fresh
 * inflation through inflate.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.daltedex.stepup.R;

/**
 * Holds activity_group_report: the start and end dates of the report, the e-mail it goes to and
 * the submit button.
 */
public final class ActivityGroupReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button submitButton;

  private ActivityGroupReportBinding(@NonNull LinearLayout rootView, @NonNull TextView startDateText,
      @NonNull TextView endDateText, @NonNull EditText emailEditText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.emailEditText = emailEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not applied until it is added to a
    // container.
    View root = inflater.inflate(R.layout.activity_group_report, null, false);
    // Each view is found by id within the new root, and the root itself is cast to LinearLayout.
    return new ActivityGroupReportBinding((LinearLayout) root, root.findViewById(R.id.start_date_text),
        root.findViewById(R.id.end_date_text), root.findViewById(R.id.email_edit_text),
        root.findViewById(R.id.submit_button));
  }
}
