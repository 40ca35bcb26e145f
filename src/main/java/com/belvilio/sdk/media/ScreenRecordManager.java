package com.belvilio.sdk.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.e.ResourceIds;
import com.belvilio.sdk.resource.ResourceHelper;
import com.belvilio.sdk.session.LogReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen recording through Android's screen capture (MediaProjection) into an MP4 in the app's
 * external files dir. Each recording is reported with LogReporter.reportRecordScreen.
 */
public class ScreenRecordManager {

    private static final int REQUEST_PERMISSIONS = 0x5201;
    private static final int REQUEST_CAPTURE = 0x5202;
    // The recorder could not start, or stopped with no data (the file is then deleted).
    private static final int RECORD_ERR = -3;

    private static Context context;
    private static String recordType = "";
    private static UnlockInterface.RecordListener listener;
    private static MediaProjection projection;
    private static MediaRecorder recorder;
    private static VirtualDisplay display;
    private static String filePath;
    private static long beginTime;

    /**
     * True when the permissions recording needs are granted; else asks for the missing ones and
     * returns false (a refusal reaches the listener through onRequestPermissionsResult).
     */
    public static boolean init(Activity activity, String type, UnlockInterface.RecordListener recordListener) {
        context = activity.getApplicationContext();
        recordType = type;
        listener = recordListener;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // From API 29 the app's own external files need no storage permission.
        String[] needed = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.RECORD_AUDIO};
        List<String> missing = new ArrayList<String>();
        for (String permission : needed) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        return false;
    }

    /**
     * Starts a recording (the user is asked to allow the screen capture), or stops the running one.
     */
    public static void execute(Activity activity) {
        if (recorder != null) {
            stop();
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
    }

    /**
     * A granted capture is made in ScreenRecordService, once that is in the foreground.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onRecordFail(SDKConstants.CANCEL_ERR.getState(), SDKConstants.CANCEL_ERR.getMsg());
            return;
        }
        Intent service = new Intent(context, ScreenRecordService.class).putExtra(Intent.EXTRA_INTENT, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * Makes the capture from its result and starts the recorder; ScreenRecordService calls it.
     */
    static void record(Intent data) {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        projection = manager.getMediaProjection(Activity.RESULT_OK, data);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // H.264 wants even sizes.
        int width = metrics.widthPixels & ~1;
        int height = metrics.heightPixels & ~1;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        filePath = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoSize(width, height);
        recorder.setVideoFrameRate(30);
        recorder.setVideoEncodingBitRate(4000000);
        try {
            recorder.prepare();
        } catch (Exception e) {
            free();
            listener.onRecordFail(RECORD_ERR, String.valueOf(e));
            return;
        }
        // The system may end the capture itself (required before createVirtualDisplay from API 34).
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                if (recorder != null) {
                    stop();
                }
            }
        }, null);
        display = projection.createVirtualDisplay("UnlockRecord", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
        recorder.start();
        beginTime = System.currentTimeMillis();
        listener.onRecordStart();
    }

    /**
     * A refused permission reaches the listener with the message of the first one refused.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String name = Manifest.permission.RECORD_AUDIO.equals(permissions[i])
                        ? ResourceIds.PERMISSION_NEED_RECORD_AUDIO : ResourceIds.PERMISSION_NEED_WRITE_EXTERNAL_STORAGE;
                listener.onRecordFail(SDKConstants.CANCEL_ERR.getState(), ResourceHelper.getStringOrDefault(context, name, permissions[i]));
                return;
            }
        }
    }

    /**
     * Stops a running recording (its file is kept) and frees the capture.
     */
    public static void release() {
        if (recorder != null) {
            stop();
        }
    }

    // Report state: 1 the file is kept, 0 nothing was recorded. Times in milliseconds.
    private static void stop() {
        long endTime = System.currentTimeMillis();
        int state = 1;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder.stop() throws when no data was received; the file is not usable.
            state = 0;
            new File(filePath).delete();
        }
        free();
        LogReporter.reportRecordScreen(context, recordType, state, beginTime, endTime);
        if (state == 1) {
            listener.onRecordStop(filePath);
        } else {
            listener.onRecordFail(RECORD_ERR, "no data recorded");
        }
    }

    private static void free() {
        recorder.release();
        recorder = null;
        if (display != null) {
            display.release();
            display = null;
        }
        MediaProjection stopped = projection;
        projection = null;
        stopped.stop();
        context.stopService(new Intent(context, ScreenRecordService.class));
    }
}
