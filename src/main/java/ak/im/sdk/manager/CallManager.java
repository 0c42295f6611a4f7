package ak.im.sdk.manager;

import ak.im.module.Notice;
import ak.im.module.User;
import app.im.AppContext;
import app.im.utils.Logger;
import app.im.utils.TimeUtils;

import android.content.Context;

/**
 * The app's notifications in the status bar (messages, friend requests, roster changes, voice and
 * video calls) by their fixed ids, the user being called, and the notice of a friend request I
 * send.
 */
public class CallManager {
    private static final String TAG = "CallManager";
    public static final int MESSAGE_NOTIFY_ID = 1001;
    public static final int FRIEND_MESSAGE_NOTIFY_ID = 1002;
    public static final int ROSTER_MESSAGE_NOTIFY_ID = 1003;
    public static final int VV_CALL_NOTIFY_ID = 1004;

    /**
     * The user of the call going on now, null when there is none.
     */
    private volatile User mCurrentCallUser;

    private static class Holder {
        static final CallManager INSTANCE = new CallManager();
    }

    public static CallManager getInstance() {
        return Holder.INSTANCE;
    }

    private CallManager() {
    }

    public User getmCurrentCallUser() {
        return mCurrentCallUser;
    }

    public void clearMessageNotify() {
        cancel(MESSAGE_NOTIFY_ID);
    }

    public void clearFriendMessageNotify() {
        cancel(FRIEND_MESSAGE_NOTIFY_ID);
    }

    public void clearRosterMessageNotify() {
        cancel(ROSTER_MESSAGE_NOTIFY_ID);
    }

    public void clearVVCallNotify() {
        cancel(VV_CALL_NOTIFY_ID);
    }

    /**
     * Saves the notice "friend request sent to user"; returns its time id, or -1 when it was not
     * saved.
     */
    public long newAddFriendRequestNotice(User user) {
        if (user == null) {
            return -1;
        }
        long time = TimeUtils.getRightTime();
        Notice notice = new Notice();
        notice.setId(String.valueOf(time));
        notice.setType(Notice.ADD_FRIEND_NOTIFY);
        notice.setWith(user.getJID());
        notice.setTitle(user.getNickName());
        notice.setAvatarUrl(user.getHeadImgThumb());
        notice.setTimestamp(time);
        notice.setTime(String.valueOf(time));
        notice.setReadStatus("read");
        if (NoticeManager.getInstance().addNotice(notice) < 0) {
            Logger.w(TAG, "save friend request notice failed:" + user.getJID());
            return -1;
        }
        AppContext.sendRefreshNoticeBroadcast();
        return time;
    }

    private void cancel(int id) {
        Context context = AppContext.get();
        if (context == null) {
            return;
        }
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
