// Stand-in for Google sign-in (no Play services on this host): the local account, with the scopes
// granted to it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    final Set<Scope> grantedScopes = new HashSet<>();

    GoogleSignInAccount(Set<Scope> scopes) {
        grantedScopes.addAll(scopes);
    }
}
