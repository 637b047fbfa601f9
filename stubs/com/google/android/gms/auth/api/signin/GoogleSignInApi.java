// Stand-in for Google sign-in (no Play services on this host): reads the result of the sign-in
// screen, which always succeeds with the local account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    /**
     * Null when there is no result intent. Otherwise the user counts as signed in with the scopes
     * the sign-in intent asked for.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        GoogleSignInOptions options = new GoogleSignInOptions(data.getStringArrayListExtra(GoogleSignInClient.EXTRA_SCOPES));
        return new GoogleSignInResult(GoogleSignIn.signIn(options), Status.RESULT_SUCCESS);
    }
}
