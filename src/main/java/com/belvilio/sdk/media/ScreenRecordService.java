/*
 * Posts a low-importance notification and enters the foreground, then hands the capture result
 * carried in its start intent to ScreenRecordManager.record.
 */
package com.belvilio.sdk.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.belvilio.sdk.e.ResourceIds;
import com.belvilio.sdk.resource.ResourceHelper;

/**
 * The mediaProjection foreground service Android 10 and later want running before the capture is
 * made. Its intent carries the capture result; ScreenRecordManager stops it with the recording.
 */
public class ScreenRecordService extends Service {

    private static final String CHANNEL = "unlock_record";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification needs only a small icon, and the same builder serves both the channel
        // and the pre-channel paths.
        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(android.R.drawable.presence_video_online);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name comes from the resources and falls back to the channel id.
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL,
                    ResourceHelper.getStringOrDefault(this, ResourceIds.RECORD_CHANNEL, CHANNEL), NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(CHANNEL);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the foreground start names the media-projection type.
            startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, builder.build());
        }
        ScreenRecordManager.record(intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT));
        // Not sticky: a killed service is not restarted with a null intent, which record could not
        // use.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }
}
