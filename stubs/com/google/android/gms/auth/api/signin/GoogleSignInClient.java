// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient: a plain
// sign-in service. Silent sign-in works for the device's Google account once it has signed in to
// this app; the first time, the account picker (started by the game for a result) signs it in. The
// id token is for the server client id when the options ask for one.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            return new Task<GoogleSignInAccount>(null,
                    new ApiException(GoogleSignInStatusCodes.SIGN_IN_REQUIRED, "the account has not signed in to this app"));
        }
        return new Task<GoogleSignInAccount>(signIn(), null);
    }

    /** The account picker, whose result goes to GoogleSignIn.getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        GoogleSignIn.picking = this;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    GoogleSignInAccount signIn() {
        String idToken = null;
        if (options.serverClientId != null) {
            // the same account, app and server always get the same token
            idToken = "gid." + UUID.nameUUIDFromBytes(
                    ("google account of " + context.getPackageName() + " for " + options.serverClientId).getBytes());
        }
        GoogleSignIn.prefs(context).edit().putBoolean("signed_in", true).putString("id_token", idToken).apply();
        return new GoogleSignInAccount(idToken);
    }
}
