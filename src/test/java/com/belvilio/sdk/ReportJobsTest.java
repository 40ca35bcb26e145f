/*
 * Checks the SDK jobs that only send plain requests: device init and login-type loading at
 * start-up, activation, role reports, online reporting, log info, and how failed requests reach
 * the game's callback. Tests do not reset the shared server. Instead they read call counts before
 * acting and compare afterwards, or read the last parameters sent under a key. login registers a
 * fresh account, which leaves its token in the session. The failure tests use either a closed
 * proxy port or an unknown user id.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.config.ConfigKeys;
import com.belvilio.sdk.config.LoginTypeConfig;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.session.LogReporter;
import com.belvilio.sdk.session.SdkInitializer;
import com.belvilio.sdk.util.SharedPrefs;
import com.belvilio.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;

/**
 * The jobs that rest on plain requests: start-up, activation, role/online/log reports and their errors.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * Shared with the other test classes through TestBackend.get and never reset here.
     */
    private static BackendServer server;

    /** A game's report callback, remembering what came back. */
    static class Result implements UnlockInterface.Callback<String> {
        /**
         * Polled by waitFor, hence volatile; state and msg are filled only by onFail.
         */
        volatile String value;
        int state;
        String msg;

        public void onSuccess(String v) {
            // The returned string is dropped; only the outcome is kept.
            value = "ok";
        }

        public void onFail(int s, String m) {
            state = s;
            msg = m;
            value = "fail";
        }

        public void onCancel() {
            value = "cancel";
        }
    }

    @BeforeClass
    public static void startServer() {
        server = TestBackend.get();
    }

    /**
     * Robolectric's application, which is enough for these jobs because none of them starts
     * another activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static int count(String key) {
        return Collections.frequency(server.calls(), key);
    }

    /** Registers a new account through the login presenter, which keeps the session token. */
    private void login() {
        TestBackend.register(app);
    }

    @Test
    public void startUpInitsTheDeviceOnceAndLoadsLoginTypes() {
        // The manifest's UnlockApplication has started the SDK for this test.
        TestBackend.waitFor(() -> !SharedPrefs.getBoolean(app, ConfigKeys.PREF_FIRST_GAME, true));
        // The init request sent game_id 1001.
        assertEquals("1001", server.lastParams("user.init").get("game_id"));
        // Counts taken before a second start-up, so the check below compares only the calls made
        // since.
        int inits = count("user.init");
        int types = count("config.loginType");
        SdkInitializer.init(app);
        // A repeated start-up loads login types again but does not send user.init a second time.
        TestBackend.waitFor(() -> count("config.loginType") > types);
        assertEquals(inits, count("user.init"));
    }

    @Test
    public void switchedOffLoginTypeReachesTheConfig() {
        // The server reports google as switched off until the finally block turns it back on.
        server.setLoginTypeEnabled("google", false);
        try {
            SdkInitializer.init(app);
            // Reloading the types clears the static google flag while facebook stays true.
            TestBackend.waitFor(() -> !LoginTypeConfig.google);
            assertTrue(LoginTypeConfig.facebook);
        } finally {
            server.setLoginTypeEnabled("google", true);
            // Both the server switch and the static flag are restored, because other tests share
            // them.
            LoginTypeConfig.google = true;
        }
    }

    @Test
    public void activateIsSentOnlyOnTheFirstLogin() {
        int before = count("user.active");
        SdkInitializer.activate(app);
        // The first activation clears PREF_FIRST_LOGIN.
        TestBackend.waitFor(() -> !SharedPrefs.getBoolean(app, ConfigKeys.PREF_FIRST_LOGIN, true));
        SdkInitializer.activate(app);
        // So the second activation sends nothing; since 'before' was read first, exactly one
        // user.active call is added.
        assertEquals(before + 1, count("user.active"));
    }

    @Test
    public void roleReportsReachTheServer() {
        login();
        Unlock unlock = new Unlock();
        // One callback for each of the five reports, so each result can be checked on its own.
        Result[] r = {new Result(), new Result(), new Result(), new Result(), new Result()};
        unlock.reportSelectServer(app, "Saga", "s1", "Server 1", r[0]);
        unlock.reportCreateRole(app, "Saga", "s1", "Server 1", "r1", "Hero", "1", r[1]);
        unlock.reportEnterRole(app, "Saga", "s1", "Server 1", "r1", "Hero", "1", r[2]);
        unlock.reportLevelUp(app, "Saga", "s1", "Server 1", "r1", "Hero", "2", r[3]);
        unlock.reportQuitRole(app, "Saga", "s1", "Server 1", "r1", "Hero", "2", r[4]);
        for (Result each : r) {
            TestBackend.waitFor(() -> each.value != null);
            assertEquals("ok", each.value);
        }
        for (String event : new String[] {"select", "create", "enter", "levelup", "quit"}) {
            // Every role report carries the logged-in token as user_id.
            assertEquals(SdkSession.getInstance().getToken(), server.lastParams("user." + event).get("user_id"));
        }
        Map<String, String> levelUp = server.lastParams("user.levelup");
        // The levelup request carries the six values in the same order they were passed.
        assertEquals("Saga|s1|Server 1|r1|Hero|2", String.join("|", levelUp.get("game_name"), levelUp.get("server_id"),
                levelUp.get("server_name"), levelUp.get("role_id"), levelUp.get("role_name"), levelUp.get("role_level")));
    }

    @Test
    public void onlineReportStartsWithTheRoleAndStopsOnQuit() {
        // Stops any reporter left by an earlier test, so the online reports checked here come from
        // this role.
        LogReporter.stopOnlineReporting();
        login();
        Unlock unlock = new Unlock();
        unlock.reportCreateRole(app, "Saga", "s1", "Server 1", "r7", "Mage", "3", new Result());
        // Creating the role starts online reports that carry role r7 at level 3.
        TestBackend.waitFor(() -> online("r7", "3"));
        unlock.reportQuitRole(app, "Saga", "s1", "Server 1", "r7", "Mage", "3", new Result());
        // Quit stopped the reporter, so entering starts a new one that reports at once.
        unlock.reportEnterRole(app, "Saga", "s1", "Server 1", "r7", "Mage", "4", new Result());
        TestBackend.waitFor(() -> online("r7", "4"));
        // Quits again so no reporter keeps running into later tests.
        unlock.reportQuitRole(app, "Saga", "s1", "Server 1", "r7", "Mage", "4", new Result());
    }

    private static boolean online(String roleId, String level) {
        Map<String, String> p = server.lastParams("UserOnline.android_online");
        // Null-safe, because no online report may have arrived yet.
        return p != null && roleId.equals(p.get("role_id")) && level.equals(p.get("role_level"));
    }

    @Test
    public void logInfoReachesTheServer() {
        login();
        LogReporter.reportLogInfo(app, "google", "purchase failed");
        TestBackend.waitFor(() -> server.lastParams("Sdklog.google") != null
                && "purchase failed".equals(server.lastParams("Sdklog.google").get("log")));
        // The log text arrives under log, and its type under log_type.
        assertEquals("google", server.lastParams("Sdklog.google").get("log_type"));
    }

    @Test
    public void reportWithoutSessionIsNotSent() {
        SdkSession.getInstance().setToken("");
        int before = count("user.select");
        Result r = new Result();
        new Unlock().reportSelectServer(app, "Saga", "s1", "Server 1", r);
        // Checked right away, without waiting: with an empty token the callback is not called and
        // user.select is not sent.
        assertNull(r.value);
        assertEquals(before, count("user.select"));
    }

    @Test
    public void unreachableServerGivesNullErr() throws Exception {
        login();
        // Binds a free loopback port and closes it at once, so nothing listens there and the
        // connection through that proxy port fails.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        try {
            Result r = new Result();
            new Unlock().reportSelectServer(app, "Saga", "s1", "Server 1", r);
            TestBackend.waitFor(() -> r.value != null);
            // A connection failure reaches onFail with NULL_ERR's state and message.
            assertEquals(SDKConstants.NULL_ERR.getState(), r.state);
            assertEquals(SDKConstants.NULL_ERR.getMsg(), r.msg);
        } finally {
            // Points the proxy back at the server so later tests reach it again.
            System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        }
    }

    @Test
    public void refusedReportReachesOnFailWithTheServersStateAndMessage() {
        // A token the backend does not know, so the request is sent but refused.
        SdkSession.getInstance().setToken("42");
        Result r = new Result();
        new Unlock().reportSelectServer(app, "Saga", "s1", "Server 1", r);
        TestBackend.waitFor(() -> r.value != null);
        // onFail receives the server's own state and message unchanged.
        assertEquals(5, r.state);
        assertEquals("unknown user_id", r.msg);
    }
}
