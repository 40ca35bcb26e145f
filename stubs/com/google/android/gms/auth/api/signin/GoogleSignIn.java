// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn: the client for
// a sign-in, the account picker's answer, and the account this app last signed in with (kept in the
// app's data).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** The client whose account picker is up. */
    static GoogleSignInClient picking;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext(), options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean("signed_in", false) ? new GoogleSignInAccount(prefs.getString("id_token", null)) : null;
    }

    /** The account picker's result: the device's account signs in; no data is a cancel. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInClient client = picking;
        picking = null;
        if (data == null || client == null) {
            return new Task<GoogleSignInAccount>(null,
                    new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED, "the account picker was closed"));
        }
        return new Task<GoogleSignInAccount>(client.signIn(), null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
