// Stand-in for Google Sign-In (play-services-auth, not served by any registry): the signed-in local account.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String givenName;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String givenName, String idToken) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getIdToken() {
        return idToken;
    }
}
