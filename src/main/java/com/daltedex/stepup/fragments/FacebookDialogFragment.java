package com.daltedex.stepup.fragments;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.login.widget.LoginButton;

/**
 * The login prompt: a Facebook login button and a skip link, bound by
 * FacebookDialogFragment_ViewBinding. Its keys are the stored flag of a first completed login and
 * the stored source the login overlay was opened from.
 */
public class FacebookDialogFragment extends DialogFragment {
    public static final String LOGGED_IN_BEFORE = "LoggedInBefore";
    public static final String OVERLAY_SOURCE = "OverlaySource";

    public TextView textView;
    public LoginButton loginButton;

    public void skipLogin() {
        dismiss();
    }
}
