// Stand-in for the Facebook Android SDK's com.facebook.CallbackManager; here the login and dialogs
// answer their registered callbacks directly.
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
