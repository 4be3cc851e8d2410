// Stand-in for Google Sign-In: the local account that signing in gives.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;
    private final String givenName;

    private GoogleSignInAccount(String id, String idToken, String email, String givenName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.givenName = givenName;
    }

    static GoogleSignInAccount local() {
        return new GoogleSignInAccount("local-google-user", "local-google-id-token",
                "local.user@example.com", "Local");
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }
}
