// Stand-in for Google sign-in (no Play services on this host): keeps the signed-in local account
// in memory until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;

public final class GoogleSignIn {
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    /** The signed-in account, or null when no one is signed in. */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    /**
     * Grants the scopes at once, without a consent screen and so without an activity result.
     */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        account.grantedScopes.addAll(Arrays.asList(scopes));
    }

    /** Signs in the local account, adding the options' scopes to an account already signed in. */
    static synchronized GoogleSignInAccount signIn(GoogleSignInOptions options) {
        if (account == null) {
            account = new GoogleSignInAccount(options.scopes);
        } else {
            account.grantedScopes.addAll(options.scopes);
        }
        return account;
    }

    static synchronized void signOut() {
        account = null;
    }
}
