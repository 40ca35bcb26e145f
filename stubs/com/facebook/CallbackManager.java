// Stand-in for the Facebook Android SDK's com.facebook.CallbackManager: the game hands it its activity
// results, and it passes each to the login or dialog that started that activity.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** What a login or dialog does with the Facebook app's answer: ok, or the user closed it. */
    interface Receiver {
        void onResult(boolean ok);
    }

    /** The receivers by request code; a login or dialog registers its own. */
    final class Impl implements CallbackManager {
        private final Map<Integer, Receiver> receivers = new HashMap<Integer, Receiver>();

        public void register(int requestCode, Receiver receiver) {
            receivers.put(requestCode, receiver);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Receiver receiver = receivers.get(requestCode);
            if (receiver != null) {
                receiver.onResult(resultCode == Activity.RESULT_OK);
            }
            return receiver != null;
        }
    }
}
