// Stand-in for the Facebook Android SDK's com.facebook.AccessToken: the token a login issues, and
// the current one, kept until logout.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
