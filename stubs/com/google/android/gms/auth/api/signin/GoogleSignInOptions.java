// Stand-in for Google sign-in (no Play services on this host): the scopes a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInOptions {
    /** Sign-in for Play Games; the local account needs no scope for it. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(null);

    final Set<Scope> scopes = new LinkedHashSet<>();

    /** Options asking for the scopes with these URIs (none when null). */
    GoogleSignInOptions(List<String> scopeUris) {
        if (scopeUris != null) {
            for (String uri : scopeUris) {
                scopes.add(new Scope(uri));
            }
        }
    }

    ArrayList<String> scopeUris() {
        ArrayList<String> uris = new ArrayList<>();
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        return uris;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            GoogleSignInOptions options = new GoogleSignInOptions(null);
            options.scopes.addAll(scopes);
            return options;
        }
    }
}
