// Stand-in for Google Sign-In (play-services-auth, not served by any registry): the options a client is built with.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null, new ArrayList<>());

    final boolean requestEmail;
    final String serverClientId;
    final List<Scope> scopes;

    GoogleSignInOptions(boolean requestEmail, String serverClientId, List<Scope> scopes) {
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
        this.scopes = scopes;
    }

    public static final class Builder {
        private boolean requestEmail;
        private String serverClientId;
        private final List<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            requestEmail = options.requestEmail;
            serverClientId = options.serverClientId;
            scopes = new ArrayList<>(options.scopes);
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail, serverClientId, scopes);
        }
    }
}
