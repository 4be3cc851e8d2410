// Stand-in for Google Sign-In (play-services-auth, not served by any registry): a local account kept on the device.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    /** Optional extras of the sign-in result naming the local account. */
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_GIVEN_NAME = "givenName";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = store(context);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString("email", null),
                prefs.getString("givenName", null), prefs.getString("idToken", null));
    }

    /**
     * Completes the sign-in the result intent answers: a missing result is a cancelled sign-in;
     * otherwise the device's local account (created on first sign-in) is signed in with a fresh
     * token.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        SharedPreferences prefs = store(null);
        String id = prefs.getString("localId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        String email = data.getStringExtra(EXTRA_EMAIL);
        String givenName = data.getStringExtra(EXTRA_GIVEN_NAME);
        String idToken = UUID.randomUUID().toString();
        prefs.edit()
                .putString("localId", id)
                .putString("id", id)
                .putString("email", email != null ? email : id + "@localhost")
                .putString("givenName", givenName)
                .putString("idToken", idToken)
                .apply();
        return Tasks.forResult(getLastSignedInAccount(null));
    }

    private static Context appContext;

    static SharedPreferences store(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return appContext.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
    }
}
