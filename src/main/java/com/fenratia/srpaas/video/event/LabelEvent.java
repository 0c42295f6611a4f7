/*
 * Label-scene notification bus with a single lazily created instance. showLabel and stopLabel mark
 * the Observable changed and send observers a NotifyCmd whose type says whether to show or stop,
 * with an empty string as data. The one NotifyCmd is rewritten on each call, so observers should
 * read its type inside update.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

public class LabelEvent extends Observable {
    public enum NotifyType {
        SHOW_LABEL_SENCE, STOP_LABEL_SENCE,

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

    private static volatile LabelEvent instance = null;

    private LabelEvent() {
    }

    public static LabelEvent getInstance() {
        if (instance == null) {
            synchronized (LabelEvent.class) {
                if (instance == null) {
                    instance = new LabelEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so the type and data writes finish before notifyObservers hands out the shared
     * command.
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

    public void showLabel() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_LABEL_SENCE, ""));
    }
    public void stopLabel() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.STOP_LABEL_SENCE, ""));
    }
}
