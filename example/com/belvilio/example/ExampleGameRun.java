/*
 * A JUnit test that runs the example game under Robolectric with native graphics. It starts a
 * BackendServer once for the class, then creates and resumes the game activity and waits for
 * start-up traffic. It finds the login dialog, saves a PNG of it, taps the guest button and tears
 * everything down. The waits drain due main-looper tasks against wall-clock time.
 */
package com.belvilio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belvilio.sdk.resource.ResourceHelper;
import com.belvilio.sdk.view.dialog.LoginDialog;
import com.belvilio.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the example game under Robolectric, with the back-end stand-in on loopback and the SDK
 * pointed at it through the proxy properties: `mvn -q test -Dtest=ExampleGameRun`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleGameRun {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // Integer.getInteger yields the default 0 when backend.port is unset or not a number.
        server = BackendServer.start(Integer.getInteger("backend.port", 0));
        server.useAsProxy();
    }

    @Test
    public void run() throws Exception {
        // setup() drives create, start and resume, so onCreate's init, splash and login all run
        // inside this call.
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        // the splash stays 2 s; the start-up's requests reach the back end meanwhile
        idle(2500);
        System.out.println("[game] back end received: " + server.calls());
        Dialog login = null;
        // If several LoginDialogs are showing, the last one in the shown list wins; if none is
        // showing, login stays null and the next lines fail with a NullPointerException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoginDialog && dialog.isShowing()) {
                login = dialog;
            }
        }
        System.out.println("[game] login dialog showing: " + (login != null));
        View screen = login.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; a missing target folder makes the stream
        // throw.
        try (FileOutputStream out = new FileOutputStream("target/example-login.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[game] screen written to target/example-login.png");
        // the player taps "play now" (guest)
        login.findViewById(ResourceHelper.getIdResId(login.getContext(), "login_playnow_iv")).performClick();
        idle(3000);
        // Drives the activity's pause, stop and destroy forwards to the SDK in that order.
        game.pause().stop().destroy();
        server.stop();
    }

    /**
     * Each pass runs the main-looper tasks that are due, then sleeps 20 ms so background threads,
     * such as AsyncExecutor's, can post their results; with millis 2500 that is roughly 125
     * passes.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
