package com.daltedex.stepup.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.utlities.AppUtils;

import unnamed.FacebookLoginClickListener;

/**
 * The login prompt: Google, e-mail and Facebook login and a skip link, the last two bound by
 * FacebookDialogFragment_ViewBinding. Its keys are the stored flag of a first completed login and
 * the stored source the login overlay was opened from.
 */
public class FacebookDialogFragment extends DialogFragment {
    public static final String LOGGED_IN_BEFORE = "LoggedInBefore";
    public static final String OVERLAY_SOURCE = "OverlaySource";

    /** The host, told when the prompt is skipped whether a link's request to sign in opened it. */
    public interface LoginCallback {
        void onDeeplinkHandled(boolean deeplinkLoginRequest);
    }

    public TextView textView;
    public LoginButton loginButton;
    public LoginCallback loginCallback;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        loginCallback = (LoginCallback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook_dialog, container, false);
        unbinder = new FacebookDialogFragment_ViewBinding(this, view);
        // The Facebook button logs in with the app's permissions, and the host stores the login it gives.
        AppUtils.setupLoginButton(loginButton);
        ((MainActivity) requireActivity()).prepareFacebookLogin();
        view.findViewById(R.id.login_google).setOnClickListener(new FacebookLoginClickListener(this, 0));
        view.findViewById(R.id.login_email).setOnClickListener(new FacebookLoginClickListener(this, 1));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void skipLogin() {
        new FacebookLoginClickListener(this, 2).onClick(textView);
        dismiss();
    }

    public void trackEvent(String event) {
        AppModule.getFirebaseAnalyticsHelper().logEvent(event);
    }
}
