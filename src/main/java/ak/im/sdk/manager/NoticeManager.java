/*
 * Stores friend and group notices as rows of the notice table, and shows or removes the one system
 * notification for new chat messages. addNotice copies each Notice field into the column of the
 * same name. notifyNewMessage returns early while a chat screen is shown or notifications are off;
 * otherwise it registers the channel and posts under MESSAGE_NOTIFY_ID. cancelMessageNotice
 * removes the notification by that same id.
 */
package ak.im.sdk.manager;

import ak.db.QueryExecutor;
import ak.im.module.ChatMessage;
import ak.im.module.Notice;
import app.im.AppContext;
import app.im.StringRes;
import app.im.utils.CommonUtils2;
import app.im.utils.Logger;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * 通知提醒: the friend and group notices kept in the notice table, and the system notification of
 * new chat messages (id 1001, which CallManager.clearMessageNotify removes).
 */
public class NoticeManager {
    /**
     * Every new message is posted under this one id, so a newer notification replaces the older
     * one instead of stacking, and a single cancel clears it.
     */
    public static final int MESSAGE_NOTIFY_ID = 1001;
    private static final String CHANNEL_ID = "ak_messages";
    private static final NoticeManager instance = new NoticeManager();

    public static NoticeManager getInstance() {
        return instance;
    }

    /**
     * Stores one notice; returns its row id, or a negative number when it was not stored.
     */
    public long addNotice(Notice notice) {
        ContentValues v = new ContentValues();
        v.put("id", notice.getId());
        v.put("type", notice.getType());
        v.put("title", notice.getTitle());
        v.put("content", notice.getContent());
        v.put("status", notice.getStatus());
        v.put("with", notice.getWith());
        v.put("time", notice.getTime());
        v.put("timestamp", notice.getTimestamp());
        v.put("disp_status", notice.getDispStatus());
        v.put("read_status", notice.getReadStatus());
        v.put("avatar_url", notice.getAvatarUrl());
        v.put("src", notice.getSrc());
        v.put("addtional", notice.getAddtional());
        // A failed insert is logged and reported as -1, so callers can test for a negative result
        // without catching anything.
        try {
            return QueryExecutor.getDataBaseHelper().insert("notice", v);
        } catch (Exception e) {
            Logger.w("NoticeManager", "save notice failed:" + e.getMessage());
            return -1;
        }
    }

    /**
     * Whether the user lets the app show notifications.
     */
    public boolean isAllowSendNotification() {
        return NotificationManagerCompat.from(AppContext.get()).areNotificationsEnabled();
    }

    /**
     * Shows a received message, unless a chat screen is in front or notifications are off.
     */
    public void notifyNewMessage(ChatMessage msg) {
        Context context = AppContext.get();
        if (ChatUIManager.getInstance().isChatUIShown() || !isAllowSendNotification()) {
            return;
        }
        // From Android O a notification needs a registered channel. Registering the same id again
        // leaves the existing channel in place, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager nm = context.getSystemService(android.app.NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(StringRes.new_message_notice), android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only plain text that is not burn-after-read shows its content; every other message shows
        // the generic new-message line.
        String text = "text".equals(msg.getType()) && !"burn_after_read".equals(msg.getDestroy())
                ? msg.getContent() : context.getString(StringRes.new_message_notice);
        // An icon of 0 means the application declares none, so the system chat icon is used
        // instead.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        // The timestamp must be a decimal number string, because Long.parseLong throws on anything
        // else.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(CommonUtils2.getUserNameByJid(msg.getWith()))
                .setContentText(text)
                .setWhen(Long.parseLong(msg.getTimestamp()))
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent the notification is still posted, but tapping it opens nothing.
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Posting without notification permission throws SecurityException, which is logged so the
        // message flow continues.
        try {
            NotificationManagerCompat.from(context).notify(MESSAGE_NOTIFY_ID, builder.build());
        } catch (SecurityException e) {
            Logger.w("NoticeManager", "notification not allowed:" + e.getMessage());
        }
    }

    /**
     * Removes the new-message notification.
     */
    void cancelMessageNotice() {
        NotificationManagerCompat.from(AppContext.get()).cancel(MESSAGE_NOTIFY_ID);
    }
}
