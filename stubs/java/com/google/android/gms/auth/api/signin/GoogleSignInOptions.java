// Stand-in for Google Sign-In: what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleSignInOptions {
    /**
     * Asks for no scopes here; the library's default requests the user's id and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(Collections.emptyList(), null, false);

    private final List<Scope> scopes;
    private final String serverClientId;
    private final boolean email;

    private GoogleSignInOptions(List<Scope> scopes, String serverClientId, boolean email) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
        this.email = email;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public boolean isEmailRequested() {
        return email;
    }

    public static final class Builder {
        private final List<Scope> scopes;
        private String serverClientId;
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            scopes = new ArrayList<>(options.scopes);
            serverClientId = options.serverClientId;
            email = options.email;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        /**
         * A repeated scope is kept twice here; the library keeps scopes as a set.
         */
        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            Collections.addAll(scopes, more);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, serverClientId, email);
        }
    }
}
