/*
 * getNotificationBuilder ensures that the low-importance channel exists on Android 8 and later. It
 * then returns a builder bound to that channel id and marked ongoing.
 */
package com.fenratia.srpaas.video.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Builder of the meeting's notification, on its own quiet channel. */
public class NotificationUtil {
    private static final String CHANNEL_ID = "sr_meeting";

    public static NotificationCompat.Builder getNotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The existence check means repeated calls create the channel only once. If the
            // manager is null, channel creation is skipped.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Meeting",
                        NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
        }
        // Below Android 8, NotificationCompat ignores the channel id, so the same call works on
        // every version. Ongoing keeps the user from swiping the notification away.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setOngoing(true);
    }
}
