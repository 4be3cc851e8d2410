// Stand-in for Google Sign-In: signs the local account in and out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    /** The action of the sign-in screen's intent; its result is read by getSignedInAccountFromIntent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    /** Renews the local account's sign-in without a screen; once signed out, only the sign-in screen signs in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(GoogleSignInAccount.local());
    }

    public Task<Void> signOut() {
        GoogleSignIn.pendingSignIn = false;
        GoogleSignIn.prefs(context).edit().putBoolean(GoogleSignIn.KEY_SIGNED_IN, false).apply();
        return Tasks.forResult(null);
    }
}
