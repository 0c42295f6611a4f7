/*
 * Signals scroll direction, left-to-right or top-to-bottom, to java.util.Observable observers
 * through a shared singleton. Each method sets the changed flag and notifies with the reused
 * NotifyCmd, whose data is always an empty string here, so observers act on type alone.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

public class ScrollEvent extends Observable {

    private static volatile ScrollEvent instance;

    private NotifyCmd notifyCmd = new NotifyCmd();

    private ScrollEvent() {

    }

    // DCL
    public static ScrollEvent getInstance() {

        // volatile plus the locked second check yields one instance under concurrent first calls.
        if (instance == null) {
            synchronized (ScrollEvent.class) {
                if (instance == null) {
                    instance = new ScrollEvent();
                }
            }
        }

        return instance;
    }

    /**
     * Reuses one command object, so its type reflects only the latest event.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {

        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }

        notifyCmd.setType(type);
        notifyCmd.setData(data);

        return notifyCmd;
    }

    public void leftToRight() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LEFT_TO_RIGHT, ""));
    }
    public void topToBottom() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TOP_TO_BOTTOM, ""));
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
        LEFT_TO_RIGHT,
        TOP_TO_BOTTOM,
    }
}
