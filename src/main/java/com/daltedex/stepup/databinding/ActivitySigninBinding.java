/*
 * Gives typed access to the two sign-in buttons and the loader of activity_signin. inflate builds
 * the view tree, optionally adds it to a parent and passes the root to bind. bind finds the
 * children in a fixed order (Facebook button, Google button, loader) and builds the binding only
 * when every lookup succeeds.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

/** Binds the views of activity_signin; bind throws when one is missing. */
public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonFacebookSignin;

  @NonNull
  public final Button buttonGoogleSignin;

  @NonNull
  public final ProgressBar signinLoader;

  private ActivitySigninBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFacebookSignin,
      @NonNull Button buttonGoogleSignin, @NonNull ProgressBar signinLoader) {
    this.rootView = rootView;
    this.buttonFacebookSignin = buttonFacebookSignin;
    this.buttonGoogleSignin = buttonGoogleSignin;
    this.signinLoader = signinLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. When a nested check fails, control falls through to the
    // throw with id naming that view, for example signin_loader when both buttons exist but the
    // loader does not.
    int id = R.id.button_facebook_signin;
    Button buttonFacebookSignin = ViewBindings.findChildViewById(rootView, id);
    if (buttonFacebookSignin != null) {
      id = R.id.button_google_signin;
      Button buttonGoogleSignin = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleSignin != null) {
        id = R.id.signin_loader;
        ProgressBar signinLoader = ViewBindings.findChildViewById(rootView, id);
        if (signinLoader != null) {
          // The root is cast to LinearLayout, which throws ClassCastException for any other root
          // type.
          return new ActivitySigninBinding((LinearLayout) rootView, buttonFacebookSignin,
              buttonGoogleSignin, signinLoader);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
