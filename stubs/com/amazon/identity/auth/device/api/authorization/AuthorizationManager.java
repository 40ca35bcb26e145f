// Stand-in for Login with Amazon, playing the sign-in page: the user signs in at once and the request
// context's listener gets a fresh access token, unless a test's own call said cancel or error.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

import java.util.UUID;

public final class AuthorizationManager {
    private static String next;

    public static void authorize(AuthorizeRequest request) {
        AuthorizeListener listener = request.context.getListener();
        String answer = next;
        next = null;
        if (request.scopes.length == 0) {
            listener.onError(new AuthError("no scope asked for"));
        } else if ("cancel".equals(answer)) {
            listener.onCancel(new AuthCancellation());
        } else if ("error".equals(answer)) {
            listener.onError(new AuthError("sign-in failed"));
        } else {
            listener.onSuccess(new AuthorizeResult("Atza|" + UUID.randomUUID()));
        }
    }

    /** For tests: the user cancels the next sign-in. */
    public static void cancelNext() {
        next = "cancel";
    }

    /** For tests: the next sign-in fails. */
    public static void failNext() {
        next = "error";
    }
}
