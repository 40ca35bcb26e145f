// Stand-in for Login with Amazon: the user's profile scope.
package com.amazon.identity.auth.device.api.authorization;

public final class ProfileScope {
    public static ProfileScope profile() {
        return new ProfileScope();
    }
}
