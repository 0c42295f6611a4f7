/*
 * Conference-state notification bus shared across the app. getInstance lazily creates the one
 * instance, and each trigger method marks the Observable changed, wraps an action type and payload
 * in a NotifyCmd and passes it to every registered observer on the calling thread. Payloads differ
 * by type: some actions carry a String, result codes and the joinUrlDifferentConfWait value go as
 * Integer, and types with no payload carry an empty string. One NotifyCmd is reused for every
 * notification, so after update returns its fields hold only the latest action.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

public class ConfStateEvent extends Observable {
    public enum NotifyType {
        APP_CONF_RUN_FRONT,
        APP_CONF_RUN_BACK,
        JOIN_URL_CONF_ERROR,
        RETUNR_CORRENT_CONF,
        OPEN_URL_JOIN_CONF,
        JOIN_URL_DIFFERENT_CONF,
        JOIN_URL_DIFFERENT_WAIT,
        JOIN_OR_START_MEET_FAIL,
        START_URL_DIFFERENT_CONF,
        START_URL_DIFFERENT_WAIT,
        END_URL_CONF,
        END_URL_CONF_VIDEO,
        END_IM_MEETING,
        IM_END_CONF_VIDEO,
        ENTER_SAME_MEETING,
        HIDE_ACTION_BAR,
        REQ_APPLY_SHARE,

    }

    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public NotifyCmd() {

        }

        public void setType(NotifyType mType) {
            this.type = mType;
        }

        public void setData(Object mData) {
            this.data = mData;
        }

    }

    /**
     * volatile makes the double-checked locking in getInstance work, since a reader may take the
     * instance without ever entering the synchronized block.
     */
    private static volatile ConfStateEvent instance = null;

    private ConfStateEvent() {
    }

    public static ConfStateEvent getInstance() {
        if (instance == null) {
            synchronized (ConfStateEvent.class) {
                if (instance == null) {
                    instance = new ConfStateEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the instance so concurrent triggers cannot interleave their type and data
     * writes; the null branch rebuilds the command if the field is null.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object dataStream) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        notifyCmd.setType(type);
        notifyCmd.setData(dataStream);
        return notifyCmd;

    }
    private NotifyCmd notifyCmd = new NotifyCmd();

    public void endUrlConf(String data) {
        // setChanged must come first: notifyObservers skips observers when the changed flag is
        // unset and clears it afterwards, so each trigger sets it again.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_URL_CONF, data));
    }

    public void endUrlConfVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_URL_CONF_VIDEO, ""));
    }
    public void hideActionBar() {
        setChanged();
         notifyObservers(getNotifyCmd(NotifyType.HIDE_ACTION_BAR, ""));
    }

    public void imEndConfVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.IM_END_CONF_VIDEO, ""));
    }

    public void imEndMeeting(String data) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_IM_MEETING, data));
    }

    public void joinUrlConfIdError(int resultCode) {
        setChanged();
        // resultCode is autoboxed; observers of JOIN_URL_CONF_ERROR read data as an Integer.
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_CONF_ERROR, resultCode));
    }

    public void joinUrlDifferentConf(String data) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_DIFFERENT_CONF, data));
    }

    /**
     * The int is sent as an Integer under JOIN_URL_DIFFERENT_WAIT, unlike
     * startUrlDifferentConfWait, which sends an empty string.
     */
    public void joinUrlDifferentConfWait(int data) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_DIFFERENT_WAIT, data));
    }

    public void onMeetingFail(int resultCode) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_OR_START_MEET_FAIL, resultCode));
    }

    public void openJoinUrlConf(String confId) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_URL_JOIN_CONF, confId));
    }

    public void reTurnCurrentConf() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RETUNR_CORRENT_CONF, ""));
    }

    public void reqApplyShare(String content) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REQ_APPLY_SHARE, content));
    }

    public void runBack() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.APP_CONF_RUN_BACK, ""));
    }

    public void runFront() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.APP_CONF_RUN_FRONT, ""));
    }

    public void sameMeetingMsg() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ENTER_SAME_MEETING, ""));
    }

    public void startUrlDifferentConf() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_URL_DIFFERENT_CONF, ""));
    }

    public void startUrlDifferentConfWait() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_URL_DIFFERENT_WAIT, ""));
    }

}
