// Stand-in for Google Sign-In (play-services-auth is not served by any registry here): signing in
// gives one local account, kept in this app's preferences until signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFS = "google_sign_in_standin";
    static final String KEY_SIGNED_IN = "signed_in";

    /** Set when the sign-in screen returns, before a context is at hand to store it. */
    static volatile boolean pendingSignIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext(), options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        if (pendingSignIn) {
            prefs(context).edit().putBoolean(KEY_SIGNED_IN, true).apply();
            pendingSignIn = false;
        }
        return prefs(context).getBoolean(KEY_SIGNED_IN, false) ? GoogleSignInAccount.local() : null;
    }

    /** The result of the sign-in screen: the local account. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        pendingSignIn = true;
        return Tasks.forResult(GoogleSignInAccount.local());
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
