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
        String id = "local-google-user", email = "local.user@example.com", givenName = "Local";
        String claims = "{\"sub\":\"" + id + "\",\"email\":\"" + email + "\",\"given_name\":\"" + givenName + "\"}";
        return new GoogleSignInAccount(id, part("{\"alg\":\"none\"}") + "." + part(claims) + ".", email, givenName);
    }

    /** An ID token's parts are base64url JSON: a header, then the account's claims (unsigned here). */
    private static String part(String json) {
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
