/*
 * A notification is posted under one fixed id, so each new call notification replaces the one
 * before it; clearAllNotifiication cancels all of the app's notifications, not only call ones.
 * Both methods do nothing when the notification service lookup gave null.
 */
package app.im.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ak.im.sdk.manager.CallManager;

/**
 * Notifications of calls: a call that arrives while the app is in the background is shown as a
 * full-screen notification that opens its screen.
 */
public class NotificationHelper {
    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationHelper(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void sendNotificationFullScreen(String title, String content, String channelId, Intent intent) {
        if (mManager == null) {
            return;
        }
        // A channel is created only once, on Android 8.0 and later; later calls with the same
        // channelId reuse it, so the title given first stays the channel's name and its importance
        // stays high.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager.getNotificationChannel(channelId) == null) {
            mManager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT: when the intent matches an earlier pending one,
        // that one is reused with its extras replaced by these.
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(mContext, channelId)
                : new Notification.Builder(mContext);
        builder.setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(pi, true)
                .setContentIntent(pi);
        mManager.notify(CallManager.VV_CALL_NOTIFY_ID, builder.build());
    }

    public void clearAllNotifiication() {
        if (mManager != null) {
            mManager.cancelAll();
        }
    }
}
