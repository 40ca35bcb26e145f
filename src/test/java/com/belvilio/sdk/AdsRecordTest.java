/*
 * Robolectric tests drive Unlock's rewarded-ad and screen-recording calls against a shared test
 * backend, writing every listener event as text into ev and comparing that string. The ad and
 * report tests log in through TestBackend, take a baseline count of server calls for a key, then
 * wait until the expected number of new reports arrives. The recording tests grant or refuse the
 * microphone permission, play the capture consent result through onActivityResult and build the
 * started ScreenRecordService by hand, then check the display count and the stopped service.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.media.ScreenRecordService;
import com.belvilio.server.BackendServer;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * Ads and screen recording, as a game runs them through Unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsRecordTest {
    /**
     * Started once for the class and shared by every test, so tests compare call counts against a
     * baseline rather than absolute numbers.
     */
    private static BackendServer server;
    /**
     * JUnit creates a new test instance for each method, so every test gets its own activity,
     * Unlock and event string.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Unlock unlock = new Unlock();
    private final StringBuilder ev = new StringBuilder();

    private final UnlockInterface.RecordListener recorder = new UnlockInterface.RecordListener() {
        public void onRecordStart() {
            ev.append("start ");
        }

        public void onRecordStop(String path) {
            // Appends just "stop" when the file is an .mp4 under the app's external files
            // directory, else the path itself, so a wrong location shows up in the failing
            // assertion.
            ev.append(path.startsWith(activity.getExternalFilesDir(null).getPath()) && path.endsWith(".mp4") ? "stop" : path);
        }

        public void onRecordFail(int code, String msg) {
            // Written as code, a space, then the message, e.g. "-2 cancelled".
            ev.append(code).append(' ').append(msg);
        }
    };

    @BeforeClass
    public static void startServer() {
        server = TestBackend.get();
    }

    private void login() {
        TestBackend.register(activity);
    }

    private static int count(String key) {
        return Collections.frequency(server.calls(), key);
    }

    @Test
    public void advertReadyThenShowRewardsAndReports() {
        login();
        // The baseline is taken after login, so only this test's ad reports are counted.
        int reports = count("advert.advert.advert");
        UnlockInterface.AdsListener listener = new UnlockInterface.AdsListener() {
            public void onAdReady() {
                ev.append("ready ");
            }

            public void onAdFailed(int code, String msg) {
                ev.append(msg);
            }

            public void onAdShown() {
                ev.append("shown ");
            }

            public void onAdClicked() {
                ev.append("clicked ");
            }

            public void onRewarded(String type, int amount) {
                ev.append(type).append(amount).append(' ');
            }

            public void onAdClosed() {
                ev.append("closed");
            }
        };
        // The first check starts loading and returns false; waitFor blocks until the listener
        // writes something, here "ready ".
        assertFalse(unlock.advertReady(activity, listener));
        TestBackend.waitFor(() -> ev.length() > 0);
        assertTrue(unlock.advertReady(activity, listener));
        // Makes the next show also fire a click, so the event string covers every callback.
        RewardedAd.clickNextShow();
        assertTrue(unlock.advertShow(activity));
        // The show callbacks have all run by the time advertShow returns, in this order.
        assertEquals("ready shown clicked coins1 closed", ev.toString());
        TestBackend.waitFor(() -> count("advert.advert.advert") == reports + 3);
        // Shown, clicked and rewarded arrive from three threads, in any order.
        assertEquals("stub-unit-1001", server.lastParams("advert.advert.advert").get("advert_id"));
        // match_info only has to be non-empty; its content is not checked.
        assertFalse(server.lastParams("advert.advert.advert").get("match_info").isEmpty());
    }

    @Test
    public void advertShowWithNoAdReadyIsFalse() {
        // No advertReady call was made on this Unlock, so nothing can show.
        assertFalse(unlock.advertShow(activity));
    }

    @Test
    public void recordScreenInitAsksForMissingPermission() {
        // Without RECORD_AUDIO, init requests it and returns false; once it is granted, the same
        // call succeeds.
        assertFalse(unlock.recordScreenInit(activity, recorder));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(unlock.recordScreenInit(activity, recorder));
    }

    @Test
    public void refusedPermissionFails() {
        unlock.recordScreenInit(activity, recorder);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED; the refusal reaches the listener as
        // onRecordFail.
        unlock.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions, new int[] {-1});
        assertEquals("-2 Recording needs the microphone permission.", ev.toString());
    }

    /**
     * Starts a recording; the test plays the system's capture dialog and hands back its token, then
     * creates the service the SDK started. Nothing records before that service is in the foreground.
     */
    private void startRecording() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(unlock.recordScreenInit(activity, recorder));
        // With nothing recording, execute starts the capture consent activity, and the test reads
        // its request code back below.
        unlock.recordScreenExecute(activity);
        Binder token = new Binder();
        // The binder answers for IMediaProjection with a null proxy, so the SDK can build a
        // projection from the result intent.
        token.attachInterface(ReflectionHelpers.createNullProxy(IMediaProjection.class), IMediaProjection.Stub.DESCRIPTOR);
        Bundle extras = new Bundle();
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        unlock.onActivityResult(activity, shadowOf(activity).getNextStartedActivityForResult().requestCode,
                Activity.RESULT_OK, new Intent().putExtras(extras));
        assertEquals("", ev.toString());
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class,
                shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
        // The service must claim the media projection foreground type.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.getForegroundServiceType());
        assertEquals("start ", ev.toString());
        // A second display means the capture's virtual display exists; stopping releases it,
        // leaving one.
        assertEquals(2, activity.getSystemService(DisplayManager.class).getDisplays().length);
    }

    @Test
    public void recordScreenExecuteStartsThenStopsAndReports() {
        login();
        int reports = count("RecordScreen.record_android_log");
        startRecording();
        // A second execute while recording stops it.
        unlock.recordScreenExecute(activity);
        assertEquals("start stop", ev.toString());
        assertEquals(1, activity.getSystemService(DisplayManager.class).getDisplays().length);
        assertEquals(ScreenRecordService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        TestBackend.waitFor(() -> count("RecordScreen.record_android_log") == reports + 1);
        assertEquals("1", server.lastParams("RecordScreen.record_android_log").get("state"));
    }

    @Test
    public void onDestroyReleasesTheRecorder() {
        startRecording();
        // Destroying the activity stops the recording just as execute would, releasing the display
        // and the service.
        unlock.onDestroy(activity);
        assertEquals("start stop", ev.toString());
        assertEquals(1, activity.getSystemService(DisplayManager.class).getDisplays().length);
        assertEquals(ScreenRecordService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void refusedCaptureFails() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        unlock.recordScreenInit(activity, recorder);
        unlock.recordScreenExecute(activity);
        unlock.onActivityResult(activity, shadowOf(activity).getNextStartedActivityForResult().requestCode,
                Activity.RESULT_CANCELED, null);
        assertEquals("-2 cancelled", ev.toString());
        // The mediaProjection service may not go to the foreground without the user's consent.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }
}
