/*
 * Binds the skip text and the Facebook login button of a FacebookDialogFragment. The skip view
 * also gets a click listener that calls skipLogin, and unbind detaches that listener and clears
 * all references.
 */
package com.daltedex.stepup.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.daltedex.stepup.R;

public class FacebookDialogFragment_ViewBinding implements Unbinder {
  private FacebookDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View skipLoginView;

  @UiThread
  public FacebookDialogFragment_ViewBinding(final FacebookDialogFragment target, View source) {
    this.target = target;

    View view;
    // One view serves as both the textView field and the skipLogin click target.
    view = Utils.findRequiredView(source, R.id.skip_login_2, "field 'textView' and method 'skipLogin'");
    target.textView = Utils.castView(view, R.id.skip_login_2, "field 'textView'", TextView.class);
    skipLoginView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls skipLogin
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipLogin();
      }
    });
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button_facebook1, "field 'loginButton'", LoginButton.class);
  }

  @Override
  public void unbind() {
    FacebookDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.loginButton = null;

    // The listener is removed so the view no longer calls into the unbound fragment.
    skipLoginView.setOnClickListener(null);
    skipLoginView = null;
  }
}
