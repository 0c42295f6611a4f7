/*
 * Meeting data notification bus. getInstance lazily creates the single DataEvent, and each trigger
 * marks it changed and sends observers a NotifyCmd naming what changed: meeting state, a history
 * entry or the temporary conference id. Payloads are an Integer meeting state, a MeetingInfo, a
 * String conference id, or an empty string when the temporary id is cleared.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

import org.fenratia.srpaas.entry.MeetingInfo;

/**
 * Meeting data bus; each notification carries a command object of its own.
 */
public class DataEvent extends Observable {
    public enum NotifyType {
        ADD_HISTORY_MEET, MEETING_STATE, TEMP_MEET_CONFID, CLEAR_TERM_JOIN_CONFID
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
     * volatile lets the unsynchronized first check in getInstance see a fully built instance.
     */
    private static volatile DataEvent instance = null;

    private DataEvent() {
    }

    public static DataEvent getInstance() {
        if (instance == null) {
            synchronized (DataEvent.class) {
                if (instance == null) {
                    instance = new DataEvent();
                }
            }
        }
        return instance;
    }

    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object dataStream) {
        NotifyCmd notifyCmd = new NotifyCmd();
        notifyCmd.setType(type);
        notifyCmd.setData(dataStream);
        return notifyCmd;

    }

    public void getMeetingState(int meetingState) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_STATE, meetingState));
    }

    public void addHistoryMeet(MeetingInfo meetingInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ADD_HISTORY_MEET, meetingInfo));
    }

    public void saveTempJoinConfid(String confID) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TEMP_MEET_CONFID, confID));
    }


    public void clearTempJoinConfid() {
        setChanged();
        // Clearing sends an empty string rather than null, under a type separate from the one
        // saveTempJoinConfid uses.
        notifyObservers(getNotifyCmd(NotifyType.CLEAR_TERM_JOIN_CONFID, ""));
    }
}
