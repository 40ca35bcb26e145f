package com.belvilio.sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belvilio.sdk.model.response.LoginResult;
import com.belvilio.sdk.presenter.LoginPresent;
import com.belvilio.sdk.view.LoadingView;
import com.belvilio.server.BackendServer;

import java.util.function.BooleanSupplier;

/**
 * The back-end stand-in, started once per JVM; the SDK reaches it through the proxy properties.
 */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start(0);
            server.useAsProxy();
        }
        return server;
    }

    /** A login presenter whose view keeps the last result it is shown in shown[0]. */
    public static LoginPresent presenter(Context context, final Object[] shown) {
        LoginPresent presenter = new LoginPresent(context);
        presenter.attachView(new LoadingView() {
            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showResult(int type, Object result) {
                shown[0] = result;
            }
        });
        return presenter;
    }

    /** Registers a new account through the login presenter, which keeps the session token. */
    public static void register(Context context) {
        Object[] shown = new Object[1];
        presenter(context, shown).unlockRegister("p" + System.nanoTime() % 1000000000L, "secret1");
        waitFor(() -> shown[0] != null);
        assertTrue(shown[0] instanceof LoginResult);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
