// Stand-in for the SR PaaS SDK's own meeting event source (the native SDK is not available).
package org.fenratia.srpaas.event;

import java.util.Observable;

/**
 * Tells observers outside the meeting screen that the engine left the meeting.
 */
public class ConfEvent extends Observable {

    public enum NotifyType {
        SDK_EXITCONF_CALLBACK,// the engine left the meeting
    }

    private static volatile ConfEvent instance;

    private ConfEvent() {
    }

    public static ConfEvent getInstance() {
        if (instance == null) {
            synchronized (ConfEvent.class) {
                if (instance == null) {
                    instance = new ConfEvent();
                }
            }
        }
        return instance;
    }

    /** Called by the meeting service when it has left the meeting. */
    public void onExitConf(String reason) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.SDK_EXITCONF_CALLBACK, reason));
    }

    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
