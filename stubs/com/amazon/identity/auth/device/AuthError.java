// Stand-in for Login with Amazon: why a sign-in failed.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
