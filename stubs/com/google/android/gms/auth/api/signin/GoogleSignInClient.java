// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient: a plain
// sign-in service. The device's Google account signs in at once, with an id token for the server
// client id when the options ask for one; a test may make the next sign-in cancel or fail.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GoogleSignInClient {
    private static int nextFailure;
    private final String packageName;
    private final GoogleSignInOptions options;

    GoogleSignInClient(String packageName, GoogleSignInOptions options) {
        this.packageName = packageName;
        this.options = options;
    }

    /** Test hook: the next sign-in fails with this GoogleSignInStatusCodes code. */
    public static void failNext(int statusCode) {
        nextFailure = statusCode;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        int failure = nextFailure;
        nextFailure = 0;
        if (failure != 0) {
            return new Task<GoogleSignInAccount>(null, new ApiException(failure, "sign-in did not complete"));
        }
        String idToken = null;
        if (options.serverClientId != null) {
            // the same account, app and server always get the same token
            idToken = "gid." + UUID.nameUUIDFromBytes(
                    ("google account of " + packageName + " for " + options.serverClientId).getBytes());
        }
        GoogleSignIn.lastSignedIn = new GoogleSignInAccount(idToken);
        return new Task<GoogleSignInAccount>(GoogleSignIn.lastSignedIn, null);
    }
}
