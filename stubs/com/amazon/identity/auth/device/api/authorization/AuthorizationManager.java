// Stand-in for Login with Amazon, playing the sign-in page: the device's Amazon user signs in at once
// and the request context's listener gets a fresh access token, which names that user before its last
// dot (as Amazon tells the server that checks it), unless a test's own call said cancel.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

import java.util.UUID;

public final class AuthorizationManager {
    private static final String USER = "amzn1.account." + UUID.randomUUID().toString().replace("-", "");
    private static boolean cancelNext;

    public static void authorize(AuthorizeRequest request) {
        AuthorizeListener listener = request.context.getListener();
        boolean cancel = cancelNext;
        cancelNext = false;
        if (request.scopes.length == 0) {
            listener.onError(new AuthError("no scope asked for"));
        } else if (cancel) {
            listener.onCancel(new AuthCancellation());
        } else {
            listener.onSuccess(new AuthorizeResult("Atza|" + USER + "." + UUID.randomUUID()));
        }
    }

    /** For tests: the user cancels the next sign-in. */
    public static void cancelNext() {
        cancelNext = true;
    }
}
