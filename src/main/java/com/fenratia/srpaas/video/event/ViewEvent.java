/*
 * Asks screens to close through java.util.Observable: finishing the main activity, the live
 * activity, the invite activity or the record dialog. Each method sets the changed flag and
 * notifies with the shared NotifyCmd, whose data is always an empty string, so observers decide on
 * type alone. The singleton is created lazily, and observers run synchronously on the caller's
 * thread before the method returns.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

public class ViewEvent extends Observable {

    private static volatile ViewEvent instance;

    private NotifyCmd notifyCmd = new NotifyCmd();

    private ViewEvent() {

    }

    // DCL
    public static ViewEvent getInstance() {

        // volatile plus the second check under the class lock ensures one instance even when
        // several threads call first together.
        if (instance == null) {
            synchronized (ViewEvent.class) {
                if (instance == null) {
                    instance = new ViewEvent();
                }
            }
        }

        return instance;
    }

    /**
     * Reuses and overwrites the single command, so it holds only the most recent finish request.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {

        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }

        notifyCmd.setType(type);
        notifyCmd.setData(data);

        return notifyCmd;
    }

    public void finishActivity() {
        // Without setChanged first, notifyObservers would call no observer.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_ACTIVITY, ""));
    }

    public void finishOnliveActivity() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_ONLIVE_ACTIVITY, ""));
    }

    public void finishInviteActivity() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_INVITE_ACTIVITY, ""));
    }
    public void finishRecordDialog() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_RECORD_DIALOG, ""));
    }


    public class NotifyCmd {
        public Object data;
        public NotifyType type;

        public void setData(Object data) {
            this.data = data;
        }

        public void setType(NotifyType type) {
            this.type = type;
        }
    }

    public enum NotifyType {
        FINISH_ACTIVITY,
        FINISH_ONLIVE_ACTIVITY,
        FINISH_INVITE_ACTIVITY,
        FINISH_RECORD_DIALOG,
    }
}
